/*
 * Holds an image url and an optional price string. The one-argument constructor leaves price null
 * until setPrice is called.
 */
package com.solravo.app.model.cicle;

public class ImageItemBean {
    private String url;
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public ImageItemBean(String url) {
        this.url = url;
    }

    public ImageItemBean(String url,String price) {
        this.url = url;
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
