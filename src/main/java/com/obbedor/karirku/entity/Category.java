/*
 * Holds one category name, which defaults to an empty string and is serialized under the JSON key
 * "nama".
 */
package com.obbedor.karirku.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import lombok.Data;

import java.io.Serializable;

@Data
public class Category implements Serializable {

    @Expose
    @JsonProperty("nama")
    String nama = "";

}
