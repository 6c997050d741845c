/*
 * A mutable record of one list entry. Each of its fourteen String fields has a plain getter and a
 * setter that stores the value as given. Nothing validates or converts input: price and page stay
 * as text, and is_new is a raw String. Passing null to a setter simply clears that field.
 */
package com.oblanex.entity;

public class NoteBookListData {
    private String title;
    private String img;
    private String sharetime;
    private String is_new;
    /**
     * t_id, _id and server_id are three separate identifiers, and the class never derives one from
     * another.
     */
    private String t_id;
    private String _id;
    private String server_id;
    private String price;
    /**
     * Each id and name pair (doc_id with docname, hos_id with hosname) is set separately, so
     * nothing keeps them in step. Setting doc_id alone leaves docname at its earlier value.
     */
    private String doc_id;
    private String docname;
    private String hos_id;
    private String hosname;
    private String subtitle;
    /**
     * page is stored per entry as text and read back unchanged; nothing here turns it into a
     * number.
     */
    private String page;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSharetime() {
        return sharetime;
    }

    public void setSharetime(String sharetime) {
        this.sharetime = sharetime;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public String getDocname() {
        return docname;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public String getHos_id() {
        return hos_id;
    }

    public void setHos_id(String hos_id) {
        this.hos_id = hos_id;
    }

    public String getHosname() {
        return hosname;
    }

    public void setHosname(String hosname) {
        this.hosname = hosname;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
