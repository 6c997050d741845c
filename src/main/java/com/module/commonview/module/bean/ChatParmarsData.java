/*
 * Gathers twenty string parameters into a read-only value object. Callers set any subset of them
 * on a ChatParmarsBuilder, and build copies every builder field into a new ChatParmarsData. The
 * data class has only getters and a private constructor, so build is the only way to make one. Any
 * value never set stays null. Building twice from one builder yields two separate objects, and
 * setter calls made after a build do not change objects already built.
 */
package com.module.commonview.module.bean;

/**
 * 进入聊天页的参数，由ChatParmarsBuilder链式组装
 */
public class ChatParmarsData {
    /**
     * Field names mirror the builder's one to one; a new field here needs the same field in the
     * builder, a setter there and a copy line in the constructor, or it will always read null.
     */
    private String directId;
    private String objId;
    private String objType;
    private String title;
    private String price;
    private String img;
    private String url;
    private String memberPrice;
    private String ymClass;
    private String ymId;
    private String skuId;
    private String zt_id;
    private String zt_title;
    private String classid;
    /**
     * These four fields match the four fields of ContinueToSend by name.
     */
    private String content;
    private String quick_reply;
    private String send_QuickReply;
    private String msg_title;
    private String auto_reply_messages;
    private String group_id;

    /**
     * Private, so only the nested builder can call it; it reads the builder's private fields
     * directly, which Java allows between a nested class and its outer class. Each field is copied
     * once here, which detaches the new object from later builder changes.
     */
    private ChatParmarsData(ChatParmarsBuilder builder) {
        this.directId = builder.directId;
        this.objId = builder.objId;
        this.objType = builder.objType;
        this.title = builder.title;
        this.price = builder.price;
        this.img = builder.img;
        this.url = builder.url;
        this.memberPrice = builder.memberPrice;
        this.ymClass = builder.ymClass;
        this.ymId = builder.ymId;
        this.skuId = builder.skuId;
        this.zt_id = builder.zt_id;
        this.zt_title = builder.zt_title;
        this.classid = builder.classid;
        this.content = builder.content;
        this.quick_reply = builder.quick_reply;
        this.send_QuickReply = builder.send_QuickReply;
        this.msg_title = builder.msg_title;
        this.auto_reply_messages = builder.auto_reply_messages;
        this.group_id = builder.group_id;
    }

    /**
     * Getters return the stored value as is; null means the matching builder setter was never
     * called or was called with null.
     */
    public String getDirectId() {
        return directId;
    }

    public String getObjId() {
        return objId;
    }

    public String getObjType() {
        return objType;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getYmClass() {
        return ymClass;
    }

    public String getYmId() {
        return ymId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getZt_id() {
        return zt_id;
    }

    public String getZt_title() {
        return zt_title;
    }

    public String getClassid() {
        return classid;
    }

    public String getContent() {
        return content;
    }

    public String getQuick_reply() {
        return quick_reply;
    }

    public String getSend_QuickReply() {
        return send_QuickReply;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public String getAuto_reply_messages() {
        return auto_reply_messages;
    }

    public String getGroup_id() {
        return group_id;
    }

    /**
     * Mutable and reusable: fields start null and each setter overwrites exactly one of them.
     * build performs no validation, so it succeeds with any combination of set fields, including
     * none.
     */
    public static class ChatParmarsBuilder {
        private String directId;
        private String objId;
        private String objType;
        private String title;
        private String price;
        private String img;
        private String url;
        private String memberPrice;
        private String ymClass;
        private String ymId;
        private String skuId;
        private String zt_id;
        private String zt_title;
        private String classid;
        private String content;
        private String quick_reply;
        private String send_QuickReply;
        private String msg_title;
        private String auto_reply_messages;
        private String group_id;

        /**
         * Returns this rather than a copy, so every call in a chain mutates the same builder;
         * calling a setter twice keeps the last value, e.g. setDirectId("a").setDirectId("b")
         * builds with directId "b".
         */
        public ChatParmarsBuilder setDirectId(String directId) {
            this.directId = directId;
            return this;
        }

        public ChatParmarsBuilder setObjId(String objId) {
            this.objId = objId;
            return this;
        }

        public ChatParmarsBuilder setObjType(String objType) {
            this.objType = objType;
            return this;
        }

        public ChatParmarsBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ChatParmarsBuilder setPrice(String price) {
            this.price = price;
            return this;
        }

        public ChatParmarsBuilder setImg(String img) {
            this.img = img;
            return this;
        }

        public ChatParmarsBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ChatParmarsBuilder setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
            return this;
        }

        public ChatParmarsBuilder setYmClass(String ymClass) {
            this.ymClass = ymClass;
            return this;
        }

        public ChatParmarsBuilder setYmId(String ymId) {
            this.ymId = ymId;
            return this;
        }

        public ChatParmarsBuilder setSkuId(String skuId) {
            this.skuId = skuId;
            return this;
        }

        public ChatParmarsBuilder setZt_id(String zt_id) {
            this.zt_id = zt_id;
            return this;
        }

        public ChatParmarsBuilder setZt_title(String zt_title) {
            this.zt_title = zt_title;
            return this;
        }

        public ChatParmarsBuilder setClassid(String classid) {
            this.classid = classid;
            return this;
        }

        public ChatParmarsBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public ChatParmarsBuilder setQuick_reply(String quick_reply) {
            this.quick_reply = quick_reply;
            return this;
        }

        public ChatParmarsBuilder setSend_QuickReply(String send_QuickReply) {
            this.send_QuickReply = send_QuickReply;
            return this;
        }

        public ChatParmarsBuilder setMsg_title(String msg_title) {
            this.msg_title = msg_title;
            return this;
        }

        public ChatParmarsBuilder setAuto_reply_messages(String auto_reply_messages) {
            this.auto_reply_messages = auto_reply_messages;
            return this;
        }

        public ChatParmarsBuilder setGroup_id(String group_id) {
            this.group_id = group_id;
            return this;
        }

        /**
         * Each call makes a new ChatParmarsData from the builder's current values, e.g. build,
         * then setTitle("x"), then build again gives two objects whose titles differ while all
         * other fields are equal.
         */
        public ChatParmarsData build() {
            return new ChatParmarsData(this);
        }
    }
}
