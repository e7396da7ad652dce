/*
 * org.json.JSONObject subclass adding only a constructor that parses JSON text and throws
 * JSONException on malformed input.
 */
package com.sydador.peas.peasmoney.jsonparse;

import org.json.JSONException;

/**
 * 接口返回的JSON对象
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject(String json) throws JSONException {
        super(json);
    }
}
