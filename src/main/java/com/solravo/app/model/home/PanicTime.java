/*
 * A mutable slot record. Time and id are fixed by the constructor, while status and selection can
 * change later through setters.
 */
package com.solravo.app.model.home;

/**
 * One flash-sale time slot: its time, status label, id (1-15) and whether it is selected.
 */
public class PanicTime {

    private String time;
    private String status;
    /**
     * An int; nothing here checks that it stays within its range.
     */
    private int id;
    /**
     * Selection can flip in place, so one list of slots can be reused when the chosen slot moves.
     */
    private boolean selected;

    public PanicTime(String time, String status, int id, boolean selected) {
        this.time = time;
        this.status = status;
        this.id = id;
        this.selected = selected;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
