/*
 * Carries a feed channel's header fields and its list of items, each serialized under the
 * snake_case key given by @JsonProperty, with Lombok's @Data supplying the accessors. Every field
 * starts non-null, as an empty string or an empty list. As a result, anything the parse never sets
 * appears as "" or [] in the JSON rather than as null.
 */
package com.obbedor.karirku.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;

@Data
public class Channel implements Serializable {

    @Expose
    @JsonProperty("channel_title")
    String channelTitle = "";

    @Expose
    @JsonProperty("channel_atom_link")
    String channelAtomLink = "";

    @Expose
    @JsonProperty("channel_link")
    String channelLink = "";

    @Expose
    @JsonProperty("channel_description")
    String channelDescription = "";

    @Expose
    @JsonProperty("channel_last_build_date")
    String channelLastBuildDate = "";

    @Expose
    @JsonProperty("channel_language")
    String channelLanguage = "";

    @Expose
    @JsonProperty("channel_sy_update_period")
    String channelSyUpdatePeriod = "";

    @Expose
    @JsonProperty("channel_sy_update_frequency")
    String channelSyUpdateFrequency = "";

    @Expose
    @JsonProperty("channel_image_url")
    String channelImageUrl = "";

    @Expose
    @JsonProperty("channel_image_title")
    String channelImageTitle = "";

    @Expose
    @JsonProperty("channel_image_link")
    String channelImageLink = "";

    /**
     * Image dimensions are kept as text here, unlike the int dimensions of Description.
     */
    @Expose
    @JsonProperty("channel_image_width")
    String channelImageWidth = "";

    @Expose
    @JsonProperty("channel_image_height")
    String channelImageHeight = "";

    @Expose
    @JsonProperty("channel_site")
    String channelSite = "";

    @Expose
    @JsonProperty("channel_items")
    ArrayList<Item> channelItems = new ArrayList<>();

}
