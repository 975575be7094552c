/*
 * Turns a play-link response given as JSON text into a PlayUrlResult, walking the root object and
 * its userInfo, serviceInfo and data sections into the matching model objects. Every lookup uses
 * org.json's opt accessors, so an absent key yields 0 or an empty string rather than an error, and
 * an absent section leaves its model part unset. The only failure path is building the root
 * JSONObject: text that is not a JSON object is logged and becomes null, as does empty or null
 * input. The raw text is also kept in the result's vid field.
 */
package com.mivaro.oneplayer.ppstreaming.parser;

import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult.Duration;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult.PlayDetail;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult.PlayDetail.VideoDetail;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult.PlayDetail.VideoDetail.Channel2;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult.PlayDetail.VideoDetail.MediaInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult.PlayDetail.VideoDetail.MediaInfo.ServerInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult.PlayDetail.Quality;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult.PlayDetail.VideoDetail.Range;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult.Tag;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless: parse is static and builds a fresh result on each call, so concurrent calls share
 * nothing.
 */
public class JsonPlayParser {
    public static PlayUrlResult parse(String content) {
        // TextUtils.isEmpty treats both null and "" as empty, which gives null before any parsing
        // starts.
        if (TextUtils.isEmpty(content)) {
            return null;
        }else {
            PlayUrlResult playInfo = new PlayUrlResult();
            // vid receives the whole response text, not an id parsed from it, so anyone holding
            // the result also holds the raw JSON.
            playInfo.vid = content;
            try {
                // Throws JSONException for malformed text or a top-level array. That exception
                // lands in the catch below and yields null, so a partly valid document never
                // produces a partial result.
                JSONObject rootJson = new JSONObject(content);
                // The root code and message become play type and stream name; with no code key,
                // optInt gives 0.
                playInfo.setPlayType(rootJson.optInt("code"));
                playInfo.setStreamName(rootJson.optString("message"));
                JSONObject userInfo = rootJson.optJSONObject("userInfo");
                // Tag and Duration are only created here when their sections exist, so callers
                // should not rely on getTag() or getDuration() being filled.
                if (userInfo != null) {
                    playInfo.setTag(new Tag());
                    playInfo.getTag().setLabel(userInfo.optString("ip"));
                }
                JSONObject serviceInfo = rootJson.optJSONObject("serviceInfo");
                if (serviceInfo != null) {
                    playInfo.setDuration(new Duration());
                    // ts is stored unscaled, whereas the XML parser multiplies its ts by 1000; for
                    // example "ts":5 gives durationMs 5 here but 5000 there.
                    playInfo.getDuration().setDurationMs(serviceInfo.optLong("ts"));
                }
                JSONObject dataJson = rootJson.optJSONObject("data");
                // Without a data object no PlayDetail is attached. The result is still returned,
                // carrying only the root-level values.
                if (dataJson != null) {
                    PlayDetail detail = new PlayDetail();
                    JSONObject programJson = dataJson.optJSONObject("program");
                    if (programJson != null) {
                        VideoDetail videoDetail = new VideoDetail();
                        // Each setter is fed from the key on the same line, whatever the setter's
                        // name suggests; for example, file size comes from tbcId and bitrate from
                        // cataId. Missing numeric keys give 0 and missing strings give an empty
                        // string.
                        videoDetail.setVideoId(programJson.optLong("id"));
                        videoDetail.setName(programJson.optString("nm"));
                        videoDetail.setQuality(programJson.optInt("vt"));
                        videoDetail.setFileSize(programJson.optLong("tbcId"));
                        videoDetail.setBitrate(programJson.optLong("cataId"));
                        videoDetail.setCdnUrl(programJson.optString("coverPic"));
                        videoDetail.setPlayToken(programJson.optString("pn"));
                        videoDetail.setDataSize(programJson.optLong("hjId"));
                        videoDetail.setStartTime(programJson.optLong("start"));
                        videoDetail.setEndTime(programJson.optLong("end"));

                        // Range, Channel2 and MediaInfo are always created and attached to the
                        // video below, even when pay, logo or media is absent; in that case they
                        // keep their default values.
                        Range range = new Range();
                        JSONObject payInfo = programJson.optJSONObject("pay");
                        if (payInfo != null) {
                            range.setBegin(payInfo.optInt("fd"));
                            range.setEnd(payInfo.optInt("pt"));
                        }

                        Channel2 channel = new Channel2();
                        JSONObject logoJson = programJson.optJSONObject("logo");
                        if (logoJson != null) {
                            channel.setChannelId(logoJson.optString("align"));
                            channel.setChannelName(logoJson.optString("ax"));
                            channel.setLogo(logoJson.optString("ay"));
                            channel.setCover(logoJson.optString("width"));
                            List<Channel2.ChannelTag> tags = new ArrayList<>();
                            JSONArray itemJson = logoJson.optJSONArray("item");
                            // Every array slot produces a ChannelTag, and slots that are not
                            // objects are added empty. The tag list therefore has one entry per
                            // JSON slot, unlike the segment loop below.
                            if (itemJson != null && itemJson.length() > 0) {
                                for (int i = 0; i < itemJson.length(); i++) {
                                    Channel2.ChannelTag itemTag = new Channel2.ChannelTag();
                                    JSONObject itemObj = itemJson.optJSONObject(i);
                                    if (itemObj != null) {
                                        itemTag.setTagName(itemObj.optString("url"));
                                        itemTag.setTagValue(itemObj.optString("ext"));
                                    }
                                    tags.add(itemTag);
                                }
                            }
                            // setTags is called only inside the logo branch, so with no logo
                            // object the channel's tags are never set here.
                            channel.setTags(tags);
                        }

                        MediaInfo mediaInfo = new MediaInfo();
                        JSONObject mediaJson = programJson.optJSONObject("media");
                        if (mediaJson != null) {
                            mediaInfo.setMediaId(mediaJson.optLong("id"));
                            // mediaType comes from the duration key and level comes from
                            // mediaType, exactly as written.
                            mediaInfo.setMediaType(mediaJson.optInt("duration"));
                            mediaInfo.setLevel(mediaJson.optInt("mediaType"));
                            MediaInfo.UrlInfo urlInfo = new MediaInfo.UrlInfo();
                            // innerLogo supplies the five URL fields from ax, ay, width, align and
                            // height. Without it, the UrlInfo is still attached with default
                            // values.
                            JSONObject innerJson = mediaJson.optJSONObject("innerLogo");
                            if (innerJson != null) {
                                urlInfo.setRtmpUrl(innerJson.optString("ax"));
                                urlInfo.setHlsUrl(innerJson.optString("ay"));
                                urlInfo.setDashUrl(innerJson.optString("width"));
                                urlInfo.setHttpUrl(innerJson.optString("align"));
                                urlInfo.setBackupUrl(innerJson.optString("height"));
                            }

                            List<MediaInfo.Segment> segments = new ArrayList<>();
                            JSONArray pointJsonArray = mediaJson.optJSONArray("point");
                            if (pointJsonArray != null && pointJsonArray.length() > 0) {
                                for (int i = 0; i < pointJsonArray.length(); i++) {
                                    MediaInfo.Segment segment = new MediaInfo.Segment();
                                    JSONObject segmentObj = pointJsonArray.optJSONObject(i);
                                    // Entries in point that are not objects are skipped, so
                                    // segments can be shorter than the JSON array.
                                    if (segmentObj != null) {
                                        segment.setIndex(segmentObj.optInt("type"));
                                        segment.setDuration(segmentObj.optLong("time"));
                                        segment.setUrl(segmentObj.optString("title"));
                                        segments.add(segment);
                                    }

                                }
                            }

                            MediaInfo.StreamGroup streamGroup = new MediaInfo.StreamGroup();
                            List<MediaInfo.StreamGroup.StreamItem> streamItems = new ArrayList<>();
                            JSONObject resInfoJson = mediaJson.optJSONObject("resourceInfo");
                            if (resInfoJson != null) {
                                JSONArray resArr = resInfoJson.optJSONArray("item");
                                if (resArr != null && resArr.length() > 0) {
                                    for (int i = 0; i < resArr.length(); i++) {
                                        MediaInfo.StreamGroup.StreamItem streamItem = new MediaInfo.StreamGroup.StreamItem();
                                        JSONObject resObj = resArr.optJSONObject(i);
                                        // Entries that are not objects are skipped before any
                                        // field is read.
                                        if (resObj == null) { continue; }
                                        String itemUrl = resObj.optString("protocol");
                                        // Entries whose protocol is exactly the lowercase string
                                        // rtmp are dropped; a missing protocol comes back from
                                        // optString as "" and is kept. For example, items with
                                        // protocols hls and rtmp yield one StreamItem whose
                                        // streamUrl is hls.
                                        if (itemUrl == null || !itemUrl.equals("rtmp")) {
                                            streamItem.setSortOrder(resObj.optInt("bitrate"));
                                            streamItem.setName(resObj.optString("rid"));
                                            streamItem.setStreamId(resObj.optInt("ft"));
                                            streamItem.setMirrorUrl(resObj.optString("ftn"));
                                            streamItem.setTitle(resObj.optString("mt"));
                                            streamItem.setWidth(resObj.optInt("width"));
                                            streamItem.setHeight(resObj.optInt("height"));
                                            streamItem.setFps(resObj.optInt("filesize"));
                                            streamItem.setLang(resObj.optString("format"));
                                            streamItem.setStreamUrl(resObj.optString("protocol"));
                                            streamItem.setAvailable(resObj.optInt("vip"));
                                            streamItem.setVisible(resObj.optInt("watch"));
                                            streamItems.add(streamItem);
                                        }
                                    }
                                }
                            }
                            // The stream group is set even when resourceInfo is absent, and then
                            // holds an empty list.
                            streamGroup.setItems(streamItems);

                            List<ServerInfo> serverInfos = new ArrayList<>();
                            JSONObject resourceJson = mediaJson.optJSONObject("resource");
                            // Only one source fills serverInfos: vod2 wins over stream, and inside
                            // stream rtmp wins over live2. A resource with both vod2 and stream
                            // therefore yields vod2 servers only.
                            if (resourceJson != null) {
                                JSONObject vod2Json = resourceJson.optJSONObject("vod2");
                                JSONObject streamJson = resourceJson.optJSONObject("stream");
                                if (vod2Json != null) {
                                    JSONArray vod2Arr = vod2Json.optJSONArray("item");
                                    if (vod2Arr != null && vod2Arr.length() > 0) {
                                        for (int i = 0; i < vod2Arr.length(); i++) {
                                            ServerInfo serverInfo = new ServerInfo();
                                            JSONObject vod2Obj = vod2Arr.optJSONObject(i);
                                            if (vod2Obj == null) { continue; }
                                            serverInfo.setPath(vod2Obj.optString("mt"));
                                            // In vod2 entries dt.sh is read as a plain string,
                                            // whereas the rtmp and live2 branches read sh as an
                                            // object and take its content field.
                                            JSONObject dtJson = vod2Obj.optJSONObject("dt");
                                            if (dtJson != null) {
                                                serverInfo.setPriority(dtJson.optInt("bwt"));
                                                serverInfo.setHost(dtJson.optString("sh"));
                                            }
                                            // The token records which branch produced the server,
                                            // as the literal source name.
                                            serverInfo.setToken("vod2");
                                            serverInfos.add(serverInfo);
                                        }
                                    }
                                } else if (streamJson != null) {
                                    JSONObject rtmpJson = streamJson.optJSONObject("rtmp");
                                    JSONObject live2Json = streamJson.optJSONObject("live2");
                                    if (rtmpJson != null) {
                                        JSONArray rtmpArr = rtmpJson.optJSONArray("item");
                                        if (rtmpArr != null && rtmpArr.length() > 0) {
                                            for (int i = 0; i < rtmpArr.length(); i++) {
                                                ServerInfo serverInfo = new ServerInfo();
                                                JSONObject rtmpObj = rtmpArr.optJSONObject(i);
                                                if (rtmpObj == null) { continue; }
                                                serverInfo.setPath(rtmpObj.optString("mt"));
                                                JSONObject dt = rtmpObj.optJSONObject("dt");
                                                if(dt!=null){
                                                    serverInfo.setPriority(dt.optInt("bwt"));
                                                    JSONObject shJson = dt.optJSONObject("sh");
                                                    if(shJson!=null){
                                                        serverInfo.setHost(shJson.optString("content"));
                                                    }
                                                }
                                                serverInfo.setToken("rtmp");
                                                serverInfos.add(serverInfo);
                                            }
                                        }
                                    }else if(live2Json!=null){
                                        JSONArray live2Arr = live2Json.optJSONArray("item");
                                        if(live2Arr!=null && live2Arr.length()>0){
                                            for (int i = 0;i<live2Arr.length();i++){
                                                ServerInfo serverInfo = new ServerInfo();
                                                JSONObject live2Obj = live2Arr.optJSONObject(i);
                                                if (live2Obj == null) { continue; }
                                                serverInfo.setPath(live2Obj.optString("mt"));
                                                JSONObject dt = live2Obj.optJSONObject("dt");
                                                if(dt!=null){
                                                    serverInfo.setPriority(dt.optInt("bwt"));
                                                    JSONObject shJson = dt.optJSONObject("sh");
                                                    if(shJson!=null){
                                                        serverInfo.setHost(shJson.optString("content"));
                                                    }
                                                }
                                                serverInfo.setToken("live2");
                                                serverInfos.add(serverInfo);
                                            }
                                        }

                                    }
                                }
                            }
                            // optString on an object value returns its JSON text, so playUrl
                            // receives the whole resource section as a string, or an empty string
                            // when resource is absent.
                            playInfo.playUrl = mediaJson.optString("resource");
                            // These four setters run only when media exists; otherwise the
                            // attached MediaInfo has none of them set.
                            mediaInfo.setUrls(urlInfo);
                            mediaInfo.setSegments(segments);
                            mediaInfo.setStreamGroup(streamGroup);
                            mediaInfo.setTracks(serverInfos);
                        }
                        videoDetail.setRange(range);
                        videoDetail.setChannel(channel);
                        videoDetail.setMedia(mediaInfo);
                        detail.setVideo(videoDetail);
                    }

                    // vodInfo is read from data independently of program. Streams are set only
                    // when the array has at least one entry, and entries that are not objects are
                    // skipped.
                    JSONArray vodInfoJson = dataJson.optJSONArray("vodInfo");
                    if (vodInfoJson != null && vodInfoJson.length() > 0) {
                        List<Quality> streams = new ArrayList<>();
                        for (int i = 0; i < vodInfoJson.length(); i++) {
                            Quality quality = new Quality();
                            JSONObject sObj = vodInfoJson.optJSONObject(i);
                            if (sObj == null) { continue; }
                            // label comes from playUrl, level from ft, format from mt, codec from
                            // fileSize and desc from wh, as written.
                            quality.setLabel(sObj.optString("playUrl"));
                            quality.setLevel(sObj.optInt("ft"));
                            quality.setFormat(sObj.optString("mt"));
                            quality.setCodec(sObj.optString("fileSize"));
                            quality.setDesc(sObj.optString("wh"));
                            streams.add(quality);
                        }
                        detail.setStreams(streams);
                    }
                    // respType gives 0 when missing; detail is attached even if program and
                    // vodInfo were both absent.
                    detail.setResultCode(dataJson.optInt("respType"));
                    playInfo.setDetail(detail);
                }
                return playInfo;
            } catch (JSONException e) {
                // Only the message is logged; the caller receives null and cannot tell malformed
                // JSON from empty input.
                LogUtils.info("ppStreaming: parse boxPlayInfo error: " + e.getMessage());
                return null;
            }
        }
    }
}
