/*
 * Holds one feed entry's fields as a serializable bean whose accessors, equals, hashCode and
 * toString come from Lombok's @Data. Jackson reads and writes each field under its snake_case key,
 * and Gson picks them up when it is told to serialize only exposed fields.
 */
package com.obbedor.karirku.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;

@Data
public class Item implements Serializable{

    /**
     * Every String starts as an empty string and each collection or object starts as a new
     * instance, so a freshly built item holds no null there.
     */
    @Expose
    @JsonProperty("channel_item_title")
    String channelItemTitle = "";

    @Expose
    @JsonProperty("channel_item_link")
    String channelItemLink = "";

    @Expose
    @JsonProperty("channel_item_dc_creator")
    String channelItemDcCreator = "";

    @Expose
    @JsonProperty("channel_item_pub_date")
    String channelItemPubDate = "";

    @Expose
    @JsonProperty("channel_item_category")
    ArrayList<Category> channelItemCategory = new ArrayList<>();

    @Expose
    @JsonProperty("channel_item_guid")
    String channelItemGuid = "";

    @Expose
    @JsonProperty("channel_item_description")
    Description channelItemDescription =  new Description();

    @Expose
    @JsonProperty("channel_item_content_encoded")
    String channelItemContentEncoded = "";

    @Expose
    @JsonProperty("channel_item_comments")
    String channelItemComments = "";

    @Expose
    @JsonProperty("channel_item_wfw_comment_rss")
    String channelItemWfwCommentRss = "";

    /**
     * The JSON key ends in comment_rss although the field is named SlashComments.
     */
    @Expose
    @JsonProperty("channel_item_slash_comment_rss")
    String channelItemSlashComments = "";

    /**
     * Integer, not int, so it stays null until a post id is set.
     */
    @Expose
    @JsonProperty("channel_item_post_id")
    Integer channelItemPostId;

}
