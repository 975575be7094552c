/*
 * Turns a play-link response given as XML into a PlayUrlResult by acting as its own SAX content
 * handler. The constructor prebuilds the model tree with empty lists. startElement fills fields
 * from attributes and appends segments, stream items and server entries, using currentTag to tell
 * which container an item element sits in; characters and endElement collect element text for
 * server hosts, bandwidth and logo tags. parse drives the reader over the text and returns the
 * model the callbacks filled, or null on empty input or a parse error.
 */
package com.mivaro.oneplayer.ppstreaming.parser;

import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult.PlayDetail.VideoDetail.Channel2;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult.PlayDetail.VideoDetail.MediaInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult.PlayDetail.VideoDetail.MediaInfo.ServerInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult.PlayDetail.VideoDetail.MediaInfo.StreamGroup;
import com.mivaro.oneplayer.utils.ValueUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析 XML 格式的播放信息
 */

public class XmlPlayParser extends DefaultHandler {
    /**
     * Built once in the constructor and never reset. A second parse on the same instance therefore
     * adds to the lists from the first and returns the same object, so each document needs a new
     * XmlPlayParser.
     */
    private PlayUrlResult playInfo;
    /**
     * Name of the most recent container-type element that started. It is replaced only when
     * another listed element starts and is never cleared on end, and it decides how later item,
     * sh, bwt and url elements are read.
     */
    private String currentTag;
    /**
     * Server entry most recently opened by a dt element; the sh and bwt end tags write into it
     * after it is already in the track list.
     */
    private ServerInfo currentDt;
    /**
     * Replaced with an empty buffer at every element start, so at an end tag it holds only the
     * text received since the last start tag.
     */
    private StringBuilder textBuffer;
    /**
     * ext attribute of the last url element opened under logo; it is null when that url had no
     * ext, which suppresses its tag.
     */
    private String logoUrlExt;

    public XmlPlayParser() {
        initModel();
    }

    /**
     * Creates the detail, video, media, stream group and channel objects with empty lists up
     * front, so the handlers can chain getDetail().getVideo().getMedia() and add to lists without
     * null checks. Range and Duration stay unset until a channel element appears.
     */
    private void initModel() {
        playInfo = new PlayUrlResult();
        PlayUrlResult.PlayDetail detail = new PlayUrlResult.PlayDetail();
        PlayUrlResult.PlayDetail.VideoDetail videoDetail = new PlayUrlResult.PlayDetail.VideoDetail();
        PlayUrlResult.PlayDetail.VideoDetail.MediaInfo mediaInfo = new PlayUrlResult.PlayDetail.VideoDetail.MediaInfo();

        MediaInfo.StreamGroup group = new MediaInfo.StreamGroup();
        group.setItems(new ArrayList<StreamGroup.StreamItem>());
        mediaInfo.setStreamGroup(group);
        mediaInfo.setTracks(new ArrayList<ServerInfo>());
        mediaInfo.setSegments(new ArrayList<MediaInfo.Segment>());

        Channel2 channel = new Channel2();
        channel.setTags(new ArrayList<Channel2.ChannelTag>());
        videoDetail.setChannel(channel);
        videoDetail.setMedia(mediaInfo);

        detail.setVideo(videoDetail);
        playInfo.setDetail(detail);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Prefers the namespace-local name when the reader supplies one, so namespace-aware and
        // plain readers match the same names.
        if (!TextUtils.isEmpty(localName)) {
            qName = localName;
        }
        // Element names are compared case-insensitively throughout.
        if ("error".equalsIgnoreCase(qName)) {
            String code = attributes.getValue("code");
            playInfo.setPlayType(ValueUtils.parseInt(code));
            playInfo.setStreamName(attributes.getValue("message"));
        } else if ("channel".equalsIgnoreCase(qName)) {
            playInfo.getDetail().getVideo().setVideoId(ValueUtils.parseLong(attributes.getValue("id")));
            playInfo.getDetail().getVideo().setStartTime(ValueUtils.parseLong(attributes.getValue("olt")));
            playInfo.getDetail().getVideo().setDataSize(ValueUtils.parseLong(attributes.getValue("hjid")));
            playInfo.getDetail().getVideo().getMedia().setMediaType(ValueUtils.parseInt(attributes.getValue("dur")));
            playInfo.getDetail().getVideo().setQuality(ValueUtils.parseInt(attributes.getValue("vt")));
            playInfo.getDetail().getVideo().setName(attributes.getValue("nm"));
            playInfo.getDetail().getVideo().setCdnUrl(attributes.getValue("mv"));
            playInfo.getDetail().getVideo().setFileSize(ValueUtils.parseInt(attributes.getValue("tbcid")));
            playInfo.getDetail().getVideo().setPlayToken(attributes.getValue("pno"));
            PlayUrlResult.PlayDetail.VideoDetail.Range range = new PlayUrlResult.PlayDetail.VideoDetail.Range();
            range.setEnd(ValueUtils.parseInt(attributes.getValue("pt")));
            range.setBegin(ValueUtils.parseInt(attributes.getValue("fd")));
            playInfo.getDetail().getVideo().setRange(range);

            PlayUrlResult.Duration duration = new PlayUrlResult.Duration();
            // ts is read in seconds and stored in milliseconds: ts="5" gives durationMs 5000.
            duration.setDurationMs(ValueUtils.parseLong(attributes.getValue("ts")) * 1000L);
            playInfo.setDuration(duration);
        } else if (!"point".equalsIgnoreCase(qName)) {
            if (currentTag != null && "point".equalsIgnoreCase(currentTag) && "item".equalsIgnoreCase(qName)) {
                PlayUrlResult.PlayDetail.VideoDetail.MediaInfo.Segment segment = new PlayUrlResult.PlayDetail.VideoDetail.MediaInfo.Segment();
                segment.setIndex(ValueUtils.parseInt(attributes.getValue("type")));
                segment.setDuration(ValueUtils.parseLong(attributes.getValue("time")));
                segment.setUrl(attributes.getValue("title"));
                if (playInfo.getDetail().getVideo().getMedia().getSegments() != null) {
                    playInfo.getDetail().getVideo().getMedia().getSegments().add(segment);
                }
            } else if (!"file".equalsIgnoreCase(qName)) {
                if (currentTag != null && "file".equalsIgnoreCase(currentTag) && "item".equalsIgnoreCase(qName)) {
                    StreamGroup.StreamItem item = new StreamGroup.StreamItem();
                    item.setSortOrder(ValueUtils.parseInt(attributes.getValue("bitrate")));
                    item.setStreamId(ValueUtils.parseInt(attributes.getValue("ft")));
                    item.setName(attributes.getValue("rid"));
                    item.setVisible(ValueUtils.parseInt(attributes.getValue("watch")));
                    item.setWidth(ValueUtils.parseInt(attributes.getValue("width")));
                    item.setHeight(ValueUtils.parseInt(attributes.getValue("height")));
                    item.setAvailable(ValueUtils.parseInt(attributes.getValue("vip")));
                    item.setFps(ValueUtils.parseInt(attributes.getValue("filesize")));
                    item.setLang(attributes.getValue("format"));
                    item.setPriority(ValueUtils.parseInt(attributes.getValue("drm")));
                    item.setExtra(attributes.getValue("token"));
                    // ft values 0 to 3 map to four fixed definition labels stored as mirrorUrl;
                    // any other ft, or an empty one, leaves mirrorUrl unset. For example ft="2"
                    // yields the third label.
                    if (!TextUtils.isEmpty(attributes.getValue("ft"))) {
                        if (attributes.getValue("ft").equals("0")) {
                            item.setMirrorUrl("标清");
                        } else if (attributes.getValue("ft").equals("1")) {
                            item.setMirrorUrl("高清");
                        } else if (attributes.getValue("ft").equals("2")) {
                            item.setMirrorUrl("超清");
                        } else if (attributes.getValue("ft").equals("3")) {
                            item.setMirrorUrl("蓝光");
                        }
                    }
                    playInfo.getDetail().getVideo().getMedia().getStreamGroup().getItems().add(item);
                } else if (!"stream".equalsIgnoreCase(qName)) {
                    // Stream items get the same basic fields as file items, but no priority, extra
                    // or definition label.
                    if (currentTag != null && "stream".equalsIgnoreCase(currentTag) && "item".equalsIgnoreCase(qName)) {
                        StreamGroup.StreamItem item = new StreamGroup.StreamItem();
                        item.setSortOrder(ValueUtils.parseInt(attributes.getValue("bitrate")));
                        item.setStreamId(ValueUtils.parseInt(attributes.getValue("ft")));
                        item.setName(attributes.getValue("rid"));
                        item.setVisible(ValueUtils.parseInt(attributes.getValue("watch")));
                        item.setWidth(ValueUtils.parseInt(attributes.getValue("width")));
                        item.setHeight(ValueUtils.parseInt(attributes.getValue("height")));
                        item.setAvailable(ValueUtils.parseInt(attributes.getValue("vip")));
                        item.setFps(ValueUtils.parseInt(attributes.getValue("filesize")));
                        item.setLang(attributes.getValue("format"));
                        playInfo.getDetail().getVideo().getMedia().getStreamGroup().getItems().add(item);
                    } else if ("dt".equalsIgnoreCase(qName)) {
                        // The entry is added to tracks immediately and filled in later by the sh
                        // and bwt end tags while currentTag is still dt.
                        currentDt = new ServerInfo();
                        playInfo.getDetail().getVideo().getMedia().getTracks().add(currentDt);
                    } else if ("logo".equalsIgnoreCase(qName)) {
                        Channel2 channel = playInfo.getDetail().getVideo().getChannel();
                        channel.setChannelId(attributes.getValue("align"));
                        channel.setChannelName(attributes.getValue("ax"));
                        channel.setLogo(attributes.getValue("ay"));
                        channel.setCover(attributes.getValue("width"));
                    } else if ("logo".equalsIgnoreCase(currentTag) && "url".equalsIgnoreCase(qName)) {
                        logoUrlExt = attributes.getValue("ext");

                    }
                }
            }
        }

        // The buffer is reset for every element, including elements this handler otherwise
        // ignores.
        textBuffer = new StringBuilder();
        // Only these names become currentTag; item, sh, bwt and url do not, which lets consecutive
        // items or dt children share one container. drag, e, lang and itemList have no branch of
        // their own, but listing them stops items inside them from being taken as point, file or
        // stream items.
        if ("file".equalsIgnoreCase(qName) || "channel".equalsIgnoreCase(qName) || "dt".equalsIgnoreCase(qName) ||
                "drag".equalsIgnoreCase(qName) || "stream".equalsIgnoreCase(qName) || "point".equalsIgnoreCase(qName) || "logo".equalsIgnoreCase(qName) || "drag".equalsIgnoreCase(qName)
                || "e".equalsIgnoreCase(qName)
                || "lang".equalsIgnoreCase(qName)
                || "itemList".equalsIgnoreCase(qName)) {
            currentTag = qName;

        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Null only before the first element starts, when there is no text to keep.
        if (textBuffer != null) {
            textBuffer.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.length() > 0) {
            qName = localName;
        }
        if (textBuffer != null) {
            // Within a dt, only the sh and bwt end tags are used: the host is the trimmed text,
            // and the priority is parsed from it.
            if (currentTag != null && "dt".equalsIgnoreCase(currentTag)) {
                if (currentDt != null) {
                    if ("sh".equalsIgnoreCase(qName)) {
                        currentDt.setHost(textBuffer.toString().trim());
                    } else if ("bwt".equalsIgnoreCase(qName)) {
                        currentDt.setPriority(ValueUtils.parseInt(textBuffer.toString().trim()));
                    }
                }
            } else if ("logo".equalsIgnoreCase(currentTag) && "url".equalsIgnoreCase(qName)) {
                // A url without an ext attribute adds no tag, because logoUrlExt was set to null
                // at its start.
                if (logoUrlExt != null) {
                    Channel2.ChannelTag tag = new Channel2.ChannelTag();
                    tag.setTagValue(logoUrlExt);
                    tag.setTagName(textBuffer.toString().trim());
                    playInfo.getDetail().getVideo().getChannel().getTags().add(tag);
                }
            }
        }

    }

    @Override
    public void endDocument() throws SAXException {

    }

    public PlayUrlResult parse(String xmlContent) {

        // Null or empty input returns null without touching the model.
        if (!TextUtils.isEmpty(xmlContent)) {
            try {
                // vid holds the whole raw XML text, as in the JSON parser.
                playInfo.vid = xmlContent;
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // 不解析外部实体
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                XMLReader xmlReader = factory.newSAXParser().getXMLReader();
                xmlReader.setContentHandler(this);
                // The string is encoded to bytes with the platform default charset before the
                // reader sees it.
                ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlContent.getBytes());
                // Blocks until the whole document has been fed through startElement, characters
                // and endElement on this object.
                xmlReader.parse(new InputSource(inputStream));
            } catch (SAXException e) {
                // Every failure returns null, but the model keeps any values taken from the part
                // parsed before the error, and they remain in this instance.
                LogUtils.info("ppStreaming: parse XML Play error: " + e.getMessage());
                return null;
            } catch (ParserConfigurationException e) {
                LogUtils.info("ppStreaming: parse XML Play error: " + e.getMessage());
                return null;
            } catch (IOException e) {
                LogUtils.info("ppStreaming: parse XML Play error: " + e.getMessage());
                return null;
            }
            // Returns the instance's own model, not a copy.
            return playInfo;
        }
        return null;
    }

}
