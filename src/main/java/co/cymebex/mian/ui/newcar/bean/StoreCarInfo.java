/*
 * Holds the parsed list of cars a store sells. Each DataEntity is one series with its own id,
 * name, prices, link and open flag, and it carries a list of ListEntity entries, one per model,
 * with the same id, name, price and link fields. Unlike the other response models here, data is
 * the list itself rather than an object that wraps a list. The classes only store values and hold
 * no logic.
 */
package co.cymebex.mian.ui.newcar.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The cars a store sells, by series, each with its models.
 */
public class StoreCarInfo extends BaseModel {

    /**
     * Stays null until set, so iterating it needs a null check first.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * id is a primitive int, so an absent id reads as 0 rather than null.
         */
        private int id;
        private String name;
        /**
         * Prices are strings, so formatting or comparing them needs parsing by the caller. price
         * and market_price are separate values, and nothing here relates them.
         */
        private String price;
        private String market_price;
        private String url;
        /**
         * A primitive boolean, so it reads false unless set, while the String fields read null. It
         * changes only through setOpen.
         */
        private boolean open;
        private List<ListEntity> list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {

            private int id;
            private String name;
            private String price;
            private String market_price;
            private String url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
