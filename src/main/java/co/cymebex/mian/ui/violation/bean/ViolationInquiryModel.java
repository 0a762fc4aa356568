/*
 * Holds one lookup answer in a three-level tree: DataBean carries the car's plate and city values
 * plus a car_list of images, and its list field is a ListBeanX holding the totals and the record
 * list itself. Reaching the records takes getData().getList().getList(), since both levels use the
 * name list. Every value is text, counts and sums included, so nothing here adds or checks them,
 * and an unset field reads null.
 */
package co.cymebex.mian.ui.violation.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The violations of one car with their totals, and the user's other cars.
 */
public class ViolationInquiryModel extends BaseModel {

    /**
     * Null until set; each level below may be null too, so a path like
     * getData().getList().getList() needs a check at each step.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String plate_number;
        /**
         * cityname is stored apart from each record's province and city below; nothing here makes
         * them agree.
         */
        private String cityname;
        private String create;
        private String message;
        private String illegal_remind;
        /**
         * Held as a String, so a flag test is a string comparison and a null must be handled by
         * the reader.
         */
        private String is_more;
        /**
         * Each car entry holds only an image value here.
         */
        private List<CarListBean> car_list;
        /**
         * A single object, not a list, despite the name; its own list field holds the records.
         */
        private ListBeanX list;

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getCreate() {
            return create;
        }

        public void setCreate(String create) {
            this.create = create;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getIllegal_remind() {
            return illegal_remind;
        }

        public void setIllegal_remind(String illegal_remind) {
            this.illegal_remind = illegal_remind;
        }

        public String getIs_more() {
            return is_more;
        }

        public void setIs_more(String is_more) {
            this.is_more = is_more;
        }

        public List<CarListBean> getCar_list() {
            return car_list;
        }

        public void setCar_list(List<CarListBean> car_list) {
            // Stores the list itself, not a copy.
            this.car_list = car_list;
        }

        public ListBeanX getList() {
            return list;
        }

        public void setList(ListBeanX list) {
            // Stores the given ListBeanX by reference, so later changes to it show through
            // getList.
            this.list = list;
        }

        public static class CarListBean {

            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /**
         * count, totalprice and totalscore are text; arithmetic on them needs parsing first, since
         * "100" + "50" as strings gives "10050", not 150.
         */
        public static class ListBeanX {

            private String count;
            private String totalprice;
            private String totalscore;
            /**
             * Stored apart from the parent's plate_number; nothing here keeps the two in step.
             */
            private String lsprefix;
            private String lsnum;
            private List<ListBean> list;

            public String getLsprefix() {
                return lsprefix;
            }

            public void setLsprefix(String lsprefix) {
                this.lsprefix = lsprefix;
            }

            public String getLsnum() {
                return lsnum;
            }

            public void setLsnum(String lsnum) {
                this.lsnum = lsnum;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getTotalprice() {
                return totalprice;
            }

            public void setTotalprice(String totalprice) {
                this.totalprice = totalprice;
            }

            public String getTotalscore() {
                return totalscore;
            }

            public void setTotalscore(String totalscore) {
                this.totalscore = totalscore;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One record; a fresh instance has every field null until its setter runs.
             */
            public static class ListBean {

                private String illegalid;
                /**
                 * time is kept as text; no date parsing or ordering happens here.
                 */
                private String time;
                private String province;
                private String city;
                private String address;
                private String content;
                /**
                 * price and score are text per record, so whoever totals them or shows them as
                 * numbers must parse them.
                 */
                private String price;
                private String score;

                public String getIllegalid() {
                    return illegalid;
                }

                public void setIllegalid(String illegalid) {
                    this.illegalid = illegalid;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }
            }
        }
    }
}
