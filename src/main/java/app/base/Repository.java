/*
 * Holds the ApiService given at construction in a private final field.
 */
package app.base;

import app.api.ApiService;

public class Repository {

    private final ApiService source;

    public Repository(ApiService source) {
        this.source = source;
    }
}
