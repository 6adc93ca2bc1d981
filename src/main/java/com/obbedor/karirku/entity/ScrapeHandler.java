/*
 * Parses an RSS feed, as a SAX handler, into one Channel that holds a list of Item objects. Each
 * Item carries its categories and an image read from its description HTML. The parser drives three
 * callbacks. startElement clears the text buffer and raises a flag for where the element sits: an
 * item child, an image child or a channel child. characters appends text, and endElement passes
 * the gathered text to storeText, which writes it to the flagged field and lowers the flag.
 * Nothing resets channel or listOfChannelItem, so a second parse with the same instance adds to
 * the same item list.
 */
package com.obbedor.karirku.entity;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ScrapeHandler extends DefaultHandler {

    /**
     * Filled across the whole parse: storeText writes channel-level and image values here and
     * attaches listOfChannelItem.
     */
    Channel channel = new Channel();
    /**
     * The item under construction; it is replaced by a new Item when its closing tag arrives, so
     * the stored one is not overwritten.
     */
    Item item = new Item();
    /**
     * Image data of the current item, renewed at each item close because the previous Item keeps a
     * reference to this object.
     */
    Description description = new Description();
    /**
     * Categories of the current item; the Item takes this list itself, so a new list is made for
     * each item.
     */
    ArrayList<Category> listOfCategory = new ArrayList<Category>();
    ArrayList<Item> listOfChannelItem = new ArrayList<Item>();
    /**
     * One flag per element whose text is kept: startElement raises it and the next storeText call
     * stores the text and clears it. isInChannelItems and isInChannelImage instead mark the
     * enclosing item or image and are cleared only in endElement.
     */
    boolean isInChannelTitle = false;
    boolean isInChannelAtomLink = false;
    boolean isInChannelLink = false;
    boolean isInChannelDescription = false;
    boolean isInChannelLastBuildDate = false;
    boolean isInChannelLanguage = false;
    boolean isInChannelSyUpdatePeriod = false;
    boolean isInChannelSyUpdateFrequency = false;
    boolean isInChannelImage = false;
    boolean isInChannelImageUrl = false;
    boolean isInChannelImageTitle = false;
    boolean isInChannelImageLink = false;
    boolean isInChannelImageWidth = false;
    boolean isInChannelImageHeight = false;
    boolean isInChannelSite = false;
    boolean isInChannelItems = false;
    boolean isInChannelItemsTitle = false;
    boolean isInChannelItemsLink = false;
    boolean isInChannelItemsComments = false;
    boolean isInChannelItemsDcCreator = false;
    boolean isInChannelItemsPubDate = false;
    boolean isInChannelItemsCategory = false;
    boolean isInChannelItemsGuid = false;
    boolean isInChannelItemsDescription = false;
    boolean isInChannelItemsContentEncoded = false;
    boolean isInChannelItemsWfwCommentRss = false;
    boolean isInChannelItemsSlashComments = false;
    boolean isInChannelItemsPostId = false;
    /** The parser may split one element's text across several characters calls. */
    StringBuilder text = new StringBuilder();

    /**
     * Sets a flag for the element whose text is stored when it closes. Flags are cleared in
     * storeText.
     */
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Text gathered before this tag is dropped, so any text a parent holds before a child is
        // lost; only text since the latest opening tag reaches storeText.
        text.setLength(0);
        // qName carries the prefix as written, so dc:creator matches only when the feed uses that
        // prefix; all comparisons ignore case.
        if (qName.equalsIgnoreCase("item") && !isInChannelItems) isInChannelItems = true;
        if (isInChannelItems) {
            if (qName.equalsIgnoreCase("title")) isInChannelItemsTitle = true;
            else if (qName.equalsIgnoreCase("link")) isInChannelItemsLink = true;
            else if (qName.equalsIgnoreCase("comments")) isInChannelItemsComments = true;
            else if (qName.equalsIgnoreCase("dc:creator")) isInChannelItemsDcCreator = true;
            else if (qName.equalsIgnoreCase("pubDate")) isInChannelItemsPubDate = true;
            else if (qName.equalsIgnoreCase("category")) isInChannelItemsCategory = true;
            else if (qName.equalsIgnoreCase("guid")) isInChannelItemsGuid = true;
            else if (qName.equalsIgnoreCase("description")) isInChannelItemsDescription = true;
            else if (qName.equalsIgnoreCase("content:encoded")) isInChannelItemsContentEncoded = true;
            else if (qName.equalsIgnoreCase("wfw:commentRss")) isInChannelItemsWfwCommentRss = true;
            else if (qName.equalsIgnoreCase("slash:comments")) isInChannelItemsSlashComments = true;
            else if (qName.equalsIgnoreCase("post-id")) isInChannelItemsPostId = true;
        }
        // An image element inside an item is not treated as the channel image.
        if (qName.equalsIgnoreCase("image") && !isInChannelItems) isInChannelImage = true;
        if (isInChannelImage && !isInChannelItems) {
            if (qName.equalsIgnoreCase("url")) isInChannelImageUrl = true;
            else if (qName.equalsIgnoreCase("title")) isInChannelImageTitle = true;
            else if (qName.equalsIgnoreCase("link")) isInChannelImageLink = true;
            else if (qName.equalsIgnoreCase("width")) isInChannelImageWidth = true;
            else if (qName.equalsIgnoreCase("height")) isInChannelImageHeight = true;
        }
        // Channel fields are flagged only outside both item and image, so a title inside an image
        // becomes the image title, not the channel title.
        if (qName.equalsIgnoreCase("title") && !isInChannelItems && !isInChannelImage) isInChannelTitle = true;
        else if (qName.equalsIgnoreCase("atom:link") && !isInChannelItems && !isInChannelImage) {
            isInChannelAtomLink = true;
            // atom:link carries its value in the href attribute, so it is stored at the opening
            // tag; storeText only lowers its flag.
            channel.setChannelAtomLink(attributes.getValue("href"));
        } else if (qName.equalsIgnoreCase("link") && !isInChannelItems && !isInChannelImage) isInChannelLink = true;
        else if (qName.equalsIgnoreCase("description") && !isInChannelItems && !isInChannelImage) isInChannelDescription = true;
        else if (qName.equalsIgnoreCase("lastBuildDate") && !isInChannelItems && !isInChannelImage) isInChannelLastBuildDate = true;
        else if (qName.equalsIgnoreCase("language") && !isInChannelItems && !isInChannelImage) isInChannelLanguage = true;
        else if (qName.equalsIgnoreCase("sy:updatePeriod") && !isInChannelItems && !isInChannelImage) isInChannelSyUpdatePeriod = true;
        else if (qName.equalsIgnoreCase("sy:updateFrequency") && !isInChannelItems && !isInChannelImage) isInChannelSyUpdateFrequency = true;
        else if (qName.equalsIgnoreCase("site") && !isInChannelItems && !isInChannelImage) isInChannelSite = true;
    }

    /**
     * Every closing tag stores the text gathered since the last tag. Only the closing item and
     * image tags change state besides.
     */
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // storeText runs before the item and image flags are lowered, so the closing item or image
        // tag still counts as inside them; no child flag is raised then, so nothing is written.
        storeText(text.toString());
        text.setLength(0);
        if (isInChannelItems) {
            if (qName.equalsIgnoreCase("item")) {
                isInChannelItems = false;
                // The category list is attached and the Item added to the result list first; then
                // fresh objects replace all three so the next item starts empty.
                item.setChannelItemCategory(listOfCategory);
                listOfChannelItem.add(item);
                item = new Item();
                listOfCategory = new ArrayList<Category>();
                description = new Description();
            }
        }
        if (isInChannelImage) {
            if (qName.equalsIgnoreCase("image")) {
                isInChannelImage = false;
            }
        }
    }

    public void characters(final char[] ch, final int start, final int length) throws SAXException {
        text.append(ch, start, length);
    }

    /**
     * Stores the whole text of the element that just closed, and clears its flag.
     */
    void storeText(String stringValueXml) {
        // Inside an item only one child flag is raised per element, so an else-if chain is enough;
        // an item child with no flag, such as an unlisted tag, stores nothing.
        if (isInChannelItems) {
            if (isInChannelItemsTitle) {
                item.setChannelItemTitle(stringValueXml);
                isInChannelItemsTitle = false;
            } else if (isInChannelItemsLink) {
                item.setChannelItemLink(stringValueXml);
                isInChannelItemsLink = false;
            } else if (isInChannelItemsDcCreator) {
                item.setChannelItemDcCreator(stringValueXml);
                isInChannelItemsDcCreator = false;
            } else if (isInChannelItemsPubDate) {
                item.setChannelItemPubDate(stringValueXml);
                isInChannelItemsPubDate = false;
            } else if (isInChannelItemsCategory) {
                Category category = new Category();
                // Tabs and newlines are removed but spaces are kept, e.g. "\n\tJob Vacancy\n"
                // becomes "Job Vacancy".
                category.setNama(stringValueXml.replace("\t", "").replace("\n", ""));
                listOfCategory.add(category);
                isInChannelItemsCategory = false;
            } else if (isInChannelItemsGuid) {
                item.setChannelItemGuid(stringValueXml);
                isInChannelItemsGuid = false;
            } else if (isInChannelItemsDescription) {
                // The description text is parsed as HTML and only its first img is read; without
                // an img the Item gets no description at all.
                Document doc = Jsoup.parse(stringValueXml);
                Element img = doc.selectFirst("img");

                if (img != null) {
                    // Jsoup returns an empty string for a missing attribute. An img without
                    // numeric height or width keeps 0.
                    String height = img.attr("height");
                    String width = img.attr("width");
                    // Only a pure digit string is parsed: "300" gives 300, while "300px" gives 0.
                    description.setHeight(height.matches("\\d+") ? Integer.parseInt(height) : 0);
                    description.setWidth(width.matches("\\d+") ? Integer.parseInt(width) : 0);
                    description.setSrc(img.attr("src"));
                    description.setSrcset(img.attr("srcset"));
                    description.setSizes(img.attr("sizes"));
                    description.setClassName(img.attr("class"));
                    description.setAlt(img.attr("alt"));
                    description.setLoading(img.attr("loading"));

                    // The Description object set here is the one shared by the current item and is
                    // only replaced when the item closes.
                    item.setChannelItemDescription(description);
                }

                isInChannelItemsDescription = false;
            } else if (isInChannelItemsContentEncoded) {
                item.setChannelItemContentEncoded(stringValueXml);
                isInChannelItemsContentEncoded = false;
            } else if (isInChannelItemsWfwCommentRss) {
                item.setChannelItemWfwCommentRss(stringValueXml);
                isInChannelItemsWfwCommentRss = false;
            } else if (isInChannelItemsSlashComments) {
                item.setChannelItemSlashComments(stringValueXml);
                isInChannelItemsSlashComments = false;
            } else if (isInChannelItemsComments) {
                item.setChannelItemComments(stringValueXml);
                isInChannelItemsComments = false;
            } else if (isInChannelItemsPostId) {
                // Integer.parseInt throws NumberFormatException for text that is not a plain
                // integer, including text with surrounding whitespace, and that exception
                // propagates out of endElement.
                item.setChannelItemPostId(Integer.parseInt(stringValueXml));
                isInChannelItemsPostId = false;
            }
        }
        // Image fields are stored as raw strings, unlike the width and height of the item
        // description, which are parsed to numbers.
        if (isInChannelImage) {
            if (isInChannelImageUrl) {
                channel.setChannelImageUrl(stringValueXml);
                isInChannelImageUrl = false;
            } else if (isInChannelImageTitle) {
                channel.setChannelImageTitle(stringValueXml);
                isInChannelImageTitle = false;
            } else if (isInChannelImageLink) {
                channel.setChannelImageLink(stringValueXml);
                isInChannelImageLink = false;
            } else if (isInChannelImageWidth) {
                channel.setChannelImageWidth(stringValueXml);
                isInChannelImageWidth = false;
            } else if (isInChannelImageHeight) {
                channel.setChannelImageHeight(stringValueXml);
                isInChannelImageHeight = false;
            }
        }
        // Channel-level flags are tested independently; each is raised only outside items and
        // images, and at most one per element.
        if (isInChannelTitle) {
            channel.setChannelTitle(stringValueXml);
            isInChannelTitle = false;
        }
        // The href was already stored at the opening tag, so only the flag is lowered here.
        if (isInChannelAtomLink) {
            isInChannelAtomLink = false;
        }
        if (isInChannelDescription) {
            channel.setChannelDescription(stringValueXml);
            isInChannelDescription = false;
        }
        if (isInChannelLink) {
            channel.setChannelLink(stringValueXml);
            isInChannelLink = false;
        }
        if (isInChannelLastBuildDate) {
            channel.setChannelLastBuildDate(stringValueXml);
            isInChannelLastBuildDate = false;
        }
        if (isInChannelLanguage) {
            channel.setChannelLanguage(stringValueXml);
            isInChannelLanguage = false;
        }
        if (isInChannelSyUpdatePeriod) {
            // As with categories, indentation is stripped, e.g. "\n\thourly\n" becomes "hourly".
            channel.setChannelSyUpdatePeriod(stringValueXml.replace("\t", "").replace("\n", ""));
            isInChannelSyUpdatePeriod = false;
        }
        if (isInChannelSyUpdateFrequency) {
            channel.setChannelSyUpdateFrequency(stringValueXml.replace("\t", "").replace("\n", ""));
            isInChannelSyUpdateFrequency = false;
        }
        if (isInChannelSite) {
            channel.setChannelSite(stringValueXml);
            isInChannelSite = false;
        }

        // This runs on every closing tag and sets the same list each time. The channel sees items
        // as soon as they are added.
        channel.setChannelItems(listOfChannelItem);
    }
}
