/*
 * Plain holder for one car's maintenance reminder: plate, cycle, mileage, model id and name, and a
 * user car id. Each is read and written through a matching accessor with no checks.
 */
package co.cymebex.mian.ui.maintain.bean;

/**
 * The maintenance reminder of the home page: which car is due and when.
 */
public class Maintain {

    /**
     * Unlike the other beans in this package, this one does not extend BaseModel. Every field
     * starts null until its setter runs.
     */
    private String plate_number;
    private String cycle;
    /**
     * Cycle and mileage are text, so any numeric use needs parsing by the caller.
     */
    private String mileage;
    private String model_id;
    private String model_name;
    private String user_cart_id;

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getUser_cart_id() {
        return user_cart_id;
    }

    public void setUser_cart_id(String user_cart_id) {
        this.user_cart_id = user_cart_id;
    }
}
