/*
 * Wraps a list of home entries, each a ListBean with id, cover image, name, a new-badge flag, text
 * id and type, all kept as strings except the flag, with no checks.
 */
package com.soltevik.bkgc.entity.config;

import java.util.List;

public class HomeListConfigBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be built without any outer HomeListConfigBean instance.
     */
    public static class ListBean {

        private String id;
        private String img_cover;
        private String name;
        /**
         * Boxed Boolean: null when absent, and using it directly in an if or as a boolean throws
         * NullPointerException, so compare with Boolean.TRUE.equals.
         */
        private Boolean show_new;
        private String txt_id;
        private String type;

        public String getId() {
            return id;
        }

        public String getImg_cover() {
            return img_cover;
        }

        public String getName() {
            return name;
        }

        public Boolean getShow_new() {
            return show_new;
        }

        public String getTxt_id() {
            return txt_id;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg_cover(String img_cover) {
            this.img_cover = img_cover;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShow_new(Boolean show_new) {
            this.show_new = show_new;
        }

        public void setTxt_id(String txt_id) {
            this.txt_id = txt_id;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
