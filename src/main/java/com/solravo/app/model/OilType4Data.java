package com.solravo.app.model;

/**
 * Reply of the type-4 oil call; nothing reads its content.
 */
public class OilType4Data {
}
