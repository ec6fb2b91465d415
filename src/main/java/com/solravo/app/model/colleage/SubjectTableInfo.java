package com.solravo.app.model.colleage;

/**
 * Describes one table entry with course_url, course_url_img, title and an int sort, plus two
 * independent boolean flags, selected and click. The flags start false, and no method here ties
 * them together or to sort.
 */
public class SubjectTableInfo {
    private String course_url;
    private String course_url_img;
    private int sort;
    private String title;
    /**
     * Toggled only through setSelected. Setting it true for one entry does not clear it on any
     * other entry.
     */
    private boolean selected;
    /**
     * Separate from selected. Changing one never changes the other.
     */
    private boolean click;

    public String getCourse_url() {
        return course_url;
    }

    public String getCourse_url_img() {
        return course_url_img;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public boolean isClick() {
        return click;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public void setCourse_url(String course_url) {
        this.course_url = course_url;
    }

    public void setCourse_url_img(String course_url_img) {
        this.course_url_img = course_url_img;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
