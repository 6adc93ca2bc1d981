/*
 * Holds image attributes: source, srcset, sizes, class, alt text, loading mode and dimensions. The
 * strings default to "" and the int dimensions to 0, so unset attributes serialize as empty values
 * instead of nulls.
 */
package com.obbedor.karirku.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import lombok.Data;

import java.io.Serializable;

@Data
public class Description implements Serializable {

    @Expose
    @JsonProperty("height")
    int height;

    @Expose
    @JsonProperty("width")
    int width;

    @Expose
    @JsonProperty("src")
    String src = "";

    @Expose
    @JsonProperty("srcset")
    String srcset = "";

    @Expose
    @JsonProperty("sizes")
    String sizes = "";

    @Expose
    @JsonProperty("class_name")
    String className = "";

    @Expose
    @JsonProperty("alt")
    String alt = "";

    @Expose
    @JsonProperty("loading")
    String loading = "";

}
