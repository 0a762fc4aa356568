package co.cymebex.mian.ui.uservip.bean;

/**
 * One row of the growth value page; type picks the row layout.
 */
public class GrowValueType {

    private int type;
    private GrowValue growValue;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GrowValue getGrowValue() {
        return growValue;
    }

    public void setGrowValue(GrowValue growValue) {
        this.growValue = growValue;
    }
}
