/*
 * Pairs seven lists of selectable options with one user's saved card record. CardOptionBean holds
 * the option lists. UserCardInfoBean stores the record, mostly as single ints plus two int lists.
 * All nested types are static and read-only through getters. No method here links a saved value to
 * its option: the sex, age, height and weight options carry an int index, while the experience,
 * position and style options carry their index as a string.
 */
package com.module.commonview.module.bean;

import java.util.List;

public class ConsultationCardBean {
    private ConsultationCardBean.CardOptionBean card_option;
    private ConsultationCardBean.UserCardInfoBean user_card_info;

    public ConsultationCardBean.CardOptionBean getCard_option() {
        return card_option;
    }

    public ConsultationCardBean.UserCardInfoBean getUser_card_info() {
        return user_card_info;
    }

    /**
     * Seven lists kept in whatever order they were filled; nothing here sorts, filters or
     * deduplicates them, and any of them may be null.
     */
    public static class CardOptionBean {
        private List<ConsultationCardBean.CardOptionBean.SexOptionBean> sex_option;
        private List<ConsultationCardBean.CardOptionBean.AgeOptionBean> age_option;
        private List<ConsultationCardBean.CardOptionBean.HeightOptionBean> height_option;
        private List<ConsultationCardBean.CardOptionBean.WeightOptionBean> weight_option;
        private List<ConsultationCardBean.CardOptionBean.CosmetologyExperienceOptionBean> cosmetology_experience_option;
        private List<ConsultationCardBean.CardOptionBean.ImprovePositionOptionBean> improve_position_option;
        private List<ConsultationCardBean.CardOptionBean.StyleOptionBean> style_option;

        public List<ConsultationCardBean.CardOptionBean.SexOptionBean> getSex_option() {
            return sex_option;
        }

        public List<ConsultationCardBean.CardOptionBean.AgeOptionBean> getAge_option() {
            return age_option;
        }

        public List<ConsultationCardBean.CardOptionBean.HeightOptionBean> getHeight_option() {
            return height_option;
        }

        public List<ConsultationCardBean.CardOptionBean.WeightOptionBean> getWeight_option() {
            return weight_option;
        }

        public List<ConsultationCardBean.CardOptionBean.CosmetologyExperienceOptionBean> getCosmetology_experience_option() {
            return cosmetology_experience_option;
        }

        public List<ConsultationCardBean.CardOptionBean.ImprovePositionOptionBean> getImprove_position_option() {
            return improve_position_option;
        }

        public List<ConsultationCardBean.CardOptionBean.StyleOptionBean> getStyle_option() {
            return style_option;
        }

        /**
         * Sex, age, height and weight options share one shape: a pickerViewText string, an int
         * index, an int is_default and a name. They are four separate classes with no common
         * supertype, so code handling them cannot treat them as one type.
         */
        public static class SexOptionBean {
            private String pickerViewText;
            private int index;
            /**
             * Stored as an int rather than a boolean; a missing value reads 0.
             */
            private int is_default;
            private String name;

            public String getPickerViewText() {
                return pickerViewText;
            }

            public int getIndex() {
                return index;
            }

            public int getIs_default() {
                return is_default;
            }

            public String getName() {
                return name;
            }
        }

        public static class AgeOptionBean {
            private String pickerViewText;
            private int index;
            private int is_default;
            private String name;

            public String getPickerViewText() {
                return pickerViewText;
            }

            public int getIndex() {
                return index;
            }

            public int getIs_default() {
                return is_default;
            }

            public String getName() {
                return name;
            }
        }

        public static class HeightOptionBean {
            private String pickerViewText;
            private int index;
            private int is_default;
            private String name;

            public String getPickerViewText() {
                return pickerViewText;
            }

            public int getIndex() {
                return index;
            }

            public int getIs_default() {
                return is_default;
            }

            public String getName() {
                return name;
            }
        }

        public static class WeightOptionBean {
            private String pickerViewText;
            private int index;
            private int is_default;
            private String name;

            public String getPickerViewText() {
                return pickerViewText;
            }

            public int getIndex() {
                return index;
            }

            public int getIs_default() {
                return is_default;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Experience, position and style options hold only a name and a string index, unlike the
         * four option types above whose index is an int. Comparing one to UserCardInfoBean's int
         * fields needs a conversion, e.g. index "3" against style 3.
         */
        public static class CosmetologyExperienceOptionBean {
            private String name;
            private String index;

            public String getName() {
                return name;
            }

            public String getIndex() {
                return index;
            }
        }

        public static class ImprovePositionOptionBean {
            private String name;
            private String index;

            public String getName() {
                return name;
            }

            public String getIndex() {
                return index;
            }
        }

        public static class StyleOptionBean {
            private String name;
            private String index;

            public String getName() {
                return name;
            }

            public String getIndex() {
                return index;
            }
        }
    }

    /**
     * One saved card record. Sex, age, height, weight and style are single ints, while
     * cosmetology_experience and improve_position are lists of ints and so can hold several
     * values. Primitive fields read 0 when absent, which cannot be told apart from a real 0.
     */
    public static class UserCardInfoBean {
        private int sex;
        /**
         * phone_number is a string while the other ids are ints, so leading zeros or separators in
         * it are kept.
         */
        private String phone_number;
        private int id;
        private int user_id;
        private int age;
        private int height;
        private int weight;
        private int style;
        /**
         * Integer lists whose getters return the stored list itself, so callers share it with this
         * bean.
         */
        private List<Integer> cosmetology_experience;
        private List<Integer> improve_position;
        private String content_desc;
        private int is_show;
        /**
         * Images come as ImageAggregate items; the getter returns the stored list, not a copy.
         */
        private List<ImageAggregate> image_aggregate;

        public int getSex() {
            return sex;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getAge() {
            return age;
        }

        public int getHeight() {
            return height;
        }

        public int getWeight() {
            return weight;
        }

        public int getStyle() {
            return style;
        }

        public List<Integer> getCosmetology_experience() {
            return cosmetology_experience;
        }

        public List<Integer> getImprove_position() {
            return improve_position;
        }

        public String getContent_desc() {
            return content_desc;
        }

        public int getIs_show() {
            return is_show;
        }

        public List<ImageAggregate> getImage_aggregate() {
            return image_aggregate;
        }
    }
}
