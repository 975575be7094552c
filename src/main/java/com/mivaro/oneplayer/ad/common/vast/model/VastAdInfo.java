/*
 * Models one ad of a VAST answer as plain mutable objects. The top level holds two groups of
 * public fields: what the parser builds (id, sequence, order, inLine, wrapper) and player-facing
 * values (duration, chosen media file, merged tracking lists, extension flags) that code outside
 * this class fills in. The nested types follow the XML nesting: InLine holds Creatives, a Creative
 * holds a Linear and a Companion, and a Linear holds media files, tracking events, clicks and
 * extensions. Each level has its own Builder and no build step, and VastAdInfo values nest inside
 * Extension and the backup and third-party links, so ads can form chains.
 */
package com.mivaro.oneplayer.ad.common.vast.model;

import java.util.ArrayList;

/**
 * One ad of a VAST answer, as VastXmlParser builds it: an InLine ad with its creatives, or a
 * Wrapper that points at another VAST answer. Each Builder holds the instance it fills, so
 * what its getter handed out earlier sees the later setters.
 */
public class VastAdInfo {
    public String id;
    public String sequence;
    /**
     * Meant to hold Order.INLINE or Order.WRAPPER, but it starts at 0, which matches neither,
     * until Builder.setOrder runs. Nothing checks that the value agrees with whether inLine or
     * wrapper is set.
     */
    public int order;
    /**
     * PlayMode.UNKNOWN is 0, the same as the int default. The initializer only makes the starting
     * mode explicit, and it stays UNKNOWN until other code picks VIDEO or IMAGE.
     */
    public int playMode = PlayMode.UNKNOWN;
    /**
     * Nothing here keeps inLine and wrapper exclusive: both may be null, or both set. Readers tell
     * the ad kind apart by order or by a null check.
     */
    public InLine inLine;
    public InLine.Creative.Linear.Wrapper wrapper;

    /** What the player needs of the chosen creative, gathered from the InLine and its wrappers. */
    public int playIndex;
    /**
     * Whole-number duration for the player, unlike Linear.getDuration, which keeps the raw text.
     * Nothing in this class converts one to the other, so it stays 0 until other code sets it.
     */
    public int duration;
    /**
     * One entry of a Linear's media files, picked outside this class. It stays null until then, so
     * readers must check it before calling getUrl.
     */
    public InLine.Creative.Linear.MediaFile currentMediaFile;
    /**
     * Where the downloaded copy of the media lives. It is meaningful only together with
     * isFileDownSuc, which starts false.
     */
    public String localPath;
    public boolean isFileDownSuc;
    /**
     * These four lists start empty rather than null, so code can iterate or add to them without a
     * null check. The InLine, Linear and Wrapper lists below, by contrast, stay null until a
     * Builder sets them.
     */
    public ArrayList<String> impressions = new ArrayList<>();
    public ArrayList<InLine.Creative.Linear.TrackingEvent> trackingEvents = new ArrayList<>();
    public ArrayList<InLine.Creative.Linear.ClickThrough> videoClicks = new ArrayList<>();
    public ArrayList<InLine.Creative.Linear.ClickTracking> clickTrackings = new ArrayList<>();
    /**
     * Unlike the lists above, this has no initializer and is null until assigned, so readers must
     * check it before looping.
     */
    public ArrayList<InLine.Creative.Linear.CreativeExtension.Macro> macros;
    /**
     * When this value is passed as the sdkMonitor argument of VastTracker.sendTracking, a null
     * skips AdMonitor entirely and every URL is fetched with HttpClient2.
     */
    public String sdkMonitor;
    public String deepLink;
    public String endDate;
    public String middleAdStyle;
    public String webViewType;
    public String noAdReturnNoticeUrl;
    public boolean mute;
    public boolean isOral;
    public boolean isTencent;
    public int owner;
    public int adUi;
    public int ignoreAdvert;
    public String sdkName;
    public String sdkPositionId;
    /**
     * These flags default to false, and nothing in this class sets them. Only code that assigns
     * the public fields gives them meaning.
     */
    public boolean isXKX;
    public boolean isbackup;
    public boolean isSendStartMonitor;
    /**
     * Private with a getter and setter, unlike most fields here. It is an int, while Linear keeps
     * skipOffset as text, and it defaults to 0 until setSkipOffset is called.
     */
    private int skipOffset;
    /**
     * Backup and third-party links are plain references. Nothing checks for cycles, so code that
     * walks backupAd or thirdAdInfo repeatedly relies on the data not pointing back at an earlier
     * ad.
     */
    private VastAdInfo backupAd;
    private VastAdInfo thirdAdInfo;
    /**
     * The single companion the player shows. Setting it to null through setCompanion makes
     * hasCompanion false again.
     */
    private InLine.Creative.Companion companion;

    public String getId() {
        return id;
    }

    public String getSequence() {
        return sequence;
    }

    public int getOrder() {
        return order;
    }

    public InLine getInLine() {
        return inLine;
    }

    public InLine.Creative.Linear.Wrapper getWrapper() {
        return wrapper;
    }

    public int getSkipOffset() {
        return skipOffset;
    }

    public void setSkipOffset(int skipOffset) {
        this.skipOffset = skipOffset;
    }

    /** The ad to play when this one can't be played. */
    public VastAdInfo getBackupAd() {
        return backupAd;
    }

    public void setBackupAd(VastAdInfo backupAd) {
        this.backupAd = backupAd;
    }

    /** The ad that a third-party wrapper resolved to. */
    public VastAdInfo getThirdAdInfo() {
        return thirdAdInfo;
    }

    public void setThirdAdInfo(VastAdInfo thirdAdInfo) {
        this.thirdAdInfo = thirdAdInfo;
    }

    public InLine.Creative.Companion getCompanion() {
        return companion;
    }

    public void setCompanion(InLine.Creative.Companion companion) {
        this.companion = companion;
    }

    /**
     * A null test only: a Companion whose mediaFile and lists are all null still counts as
     * present.
     */
    public boolean hasCompanion() {
        return companion != null;
    }

    /** Whether the ad is given in place or wrapped. */
    public static final class Order {
        /**
         * Values stored in order. 0, the default, is neither, which means the order was never set.
         */
        public static final int INLINE = 1;
        public static final int WRAPPER = 2;
    }

    /** What the ad shows. */
    public static final class PlayMode {
        /**
         * The values playMode takes. Only UNKNOWN is assigned inside this class, as the field's
         * starting value.
         */
        public static final int UNKNOWN = 0;
        public static final int VIDEO = 1;
        public static final int IMAGE = 2;
    }

    /**
     * One Builder fills exactly one VastAdInfo, created with the Builder and never replaced. There
     * is no reset, so a second ad needs a new Builder, and the setters return void, so they cannot
     * be chained.
     */
    public static class Builder {
        private final VastAdInfo ad = new VastAdInfo();

        public VastAdInfo getAd() {
            return ad;
        }

        public void setId(String id) {
            // Overwrites without checks. Calling it twice keeps the last id, and null is stored as
            // given.
            ad.id = id;
        }

        public void setSequence(String sequence) {
            ad.sequence = sequence;
        }

        public void setOrder(int order) {
            ad.order = order;
        }

        public void setInLine(InLine inLine) {
            ad.inLine = inLine;
        }

        public void setWrapper(InLine.Creative.Linear.Wrapper wrapper) {
            ad.wrapper = wrapper;
        }
    }

    public static class InLine {
        public String adSystem;
        public String adTitle;
        /**
         * Null until the InLine Builder sets it, unlike VastAdInfo.impressions, which starts
         * empty. Readers must check before looping.
         */
        public ArrayList<String> impressions;
        public ArrayList<Creative> creatives;
        /**
         * Holds Extension entries, each of which may carry backup ads as full VastAdInfo objects,
         * so an InLine can lead to further ads.
         */
        public ArrayList<Creative.Linear.Extension> extensions;

        public ArrayList<Creative.Linear.Extension> getExtensions() {
            return extensions;
        }

        public ArrayList<String> getImpressions() {
            return impressions;
        }

        public ArrayList<Creative> getCreatives() {
            return creatives;
        }

        /**
         * Same pattern as VastAdInfo.Builder: one InLine per Builder, assigned field by field with
         * no validation and no copying of the lists passed in.
         */
        public static class Builder {
            private final InLine inLine = new InLine();

            public InLine getInLine() {
                return inLine;
            }

            public void setAdSystem(String adSystem) {
                inLine.adSystem = adSystem;
            }

            public void setAdTitle(String adTitle) {
                inLine.adTitle = adTitle;
            }

            /**
             * Stores the caller's list itself, so later changes to that list show up in the
             * InLine.
             */
            public void setImpressions(ArrayList<String> impressions) {
                inLine.impressions = impressions;
            }

            public void setCreatives(ArrayList<Creative> creatives) {
                inLine.creatives = creatives;
            }

            public void setExtensions(ArrayList<Creative.Linear.Extension> extensions) {
                inLine.extensions = extensions;
            }
        }

        /**
         * A creative may carry a linear part, a companion part, both or neither. The Creative
         * Builder sets each independently, and both start null.
         */
        public static class Creative {
            public String sequence;
            public Linear linear;
            public Companion companion;

            public Linear getLinear() {
                return linear;
            }

            public Companion getCompanion() {
                return companion;
            }

            public static class Builder {
                private final Creative creative = new Creative();

                public Creative getCreative() {
                    return creative;
                }

                public void setSequence(String sequence) {
                    creative.sequence = sequence;
                }

                public void setLinear(Linear linear) {
                    creative.linear = linear;
                }

                public void setCompanion(Companion companion) {
                    creative.companion = companion;
                }
            }

            /** A companion banner shown beside the video ad. */
            public static class Companion {
                /**
                 * Public fields with no Builder. Everything is null until assigned, including all
                 * three lists.
                 */
                public Linear.MediaFile mediaFile;
                public ArrayList<Linear.TrackingEvent> trackingEvents;
                public ArrayList<Linear.ClickThrough> clickThroughs;
                public ArrayList<Linear.ClickTracking> clickTrackings;
            }

            /** A linear (video) or non-linear (image) creative. */
            public static class Linear {
                /**
                 * Kept as the text the parser stored. No parsing happens here, and null means the
                 * Linear Builder never set it.
                 */
                private String duration;
                private String skipOffset;
                private ArrayList<TrackingEvent> trackingEvents;
                private ArrayList<ClickThrough> videoClicks;
                private ArrayList<ClickTracking> clickTrackings;
                /**
                 * Several candidate encodings of the same creative. The one actually played ends
                 * up in VastAdInfo.currentMediaFile.
                 */
                private ArrayList<MediaFile> mediaFiles;
                /**
                 * A list, not a single value, because a Linear may carry several CreativeExtension
                 * blocks. Readers pick fields such as sdkMonitor or macros out of them.
                 */
                private ArrayList<CreativeExtension> creativeExtensions;

                public String getDuration() {
                    return duration;
                }

                public String getSkipOffset() {
                    return skipOffset;
                }

                public ArrayList<TrackingEvent> getTrackingEvents() {
                    return trackingEvents;
                }

                public ArrayList<ClickThrough> getVideoClicks() {
                    return videoClicks;
                }

                public ArrayList<ClickTracking> getClickTrackings() {
                    return clickTrackings;
                }

                public ArrayList<MediaFile> getMediaFiles() {
                    return mediaFiles;
                }

                public ArrayList<CreativeExtension> getCreativeExtensions() {
                    return creativeExtensions;
                }

                public static class Builder {
                    private final Linear linear = new Linear();

                    public Linear getLinear() {
                        return linear;
                    }

                    public void setDuration(String duration) {
                        linear.duration = duration;
                    }

                    public void setSkipOffset(String skipOffset) {
                        linear.skipOffset = skipOffset;
                    }

                    public void setTrackingEvents(ArrayList<TrackingEvent> trackingEvents) {
                        linear.trackingEvents = trackingEvents;
                    }

                    public void setVideoClicks(ArrayList<ClickThrough> videoClicks) {
                        linear.videoClicks = videoClicks;
                    }

                    public void setClickTrackings(ArrayList<ClickTracking> clickTrackings) {
                        linear.clickTrackings = clickTrackings;
                    }

                    public void setMediaFiles(ArrayList<MediaFile> mediaFiles) {
                        linear.mediaFiles = mediaFiles;
                    }

                    public void setCreativeExtensions(ArrayList<CreativeExtension> creativeExtensions) {
                        linear.creativeExtensions = creativeExtensions;
                    }
                }

                /**
                 * All fields are set through the MediaFile Builder, except url, which is also a
                 * public field that any code can overwrite directly.
                 */
                public static class MediaFile {
                    private String id;
                    private String delivery;
                    private String type;
                    public String url;
                    /**
                     * Width, height and bitrate default to 0 when the Builder never sets them, so
                     * 0 cannot be told apart from a missing value.
                     */
                    private int width;
                    private int height;
                    private int bitrate;
                    /**
                     * Defaults to false when the Builder does not set it.
                     */
                    private boolean maintainAspectRatio;

                    public String getId() {
                        return id;
                    }

                    public String getDelivery() {
                        return delivery;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public int getBitrate() {
                        return bitrate;
                    }

                    public boolean isMaintainAspectRatio() {
                        return maintainAspectRatio;
                    }

                    public static class Builder {
                        private final MediaFile mediaFile = new MediaFile();

                        public MediaFile getMediaFile() {
                            return mediaFile;
                        }

                        public void setId(String id) {
                            mediaFile.id = id;
                        }

                        public void setDelivery(String delivery) {
                            mediaFile.delivery = delivery;
                        }

                        public void setType(String type) {
                            mediaFile.type = type;
                        }

                        public void setUrl(String url) {
                            mediaFile.url = url;
                        }

                        public void setWidth(int width) {
                            mediaFile.width = width;
                        }

                        public void setHeight(int height) {
                            mediaFile.height = height;
                        }

                        public void setBitrate(int bitrate) {
                            mediaFile.bitrate = bitrate;
                        }

                        public void setMaintainAspectRatio(boolean maintainAspectRatio) {
                            mediaFile.maintainAspectRatio = maintainAspectRatio;
                        }
                    }
                }

                /** A URL to call when the player reaches an event (start, quartiles, ...). */
                public static class TrackingEvent {
                    /**
                     * The event name as text. Nothing here limits it to a known set, so readers
                     * compare strings.
                     */
                    private String event;
                    /**
                     * Kept as raw text. Null when the parser gave none.
                     */
                    private String progressOffset;
                    /**
                     * May hold several URLs separated by white space.
                     * VastTracker.splitTrackingUrls splits, for example, "a b" into two URLs, and
                     * it turns null or blank text into an empty array.
                     */
                    private String tracking;

                    public String getEvent() {
                        return event;
                    }

                    public String getProgressOffset() {
                        return progressOffset;
                    }

                    public String getTracking() {
                        return tracking;
                    }

                    /**
                     * Unlike event and progressOffset, the tracking text can be replaced after
                     * building, through this setter on the event itself.
                     */
                    public void setTracking(String tracking) {
                        this.tracking = tracking;
                    }

                    public static class Builder {
                        private final TrackingEvent trackingEvent = new TrackingEvent();

                        public TrackingEvent getTrackingEvent() {
                            return trackingEvent;
                        }

                        public void setEvent(String event) {
                            trackingEvent.event = event;
                        }

                        public void setProgressOffset(String progressOffset) {
                            trackingEvent.progressOffset = progressOffset;
                        }

                        public void setTracking(String tracking) {
                            trackingEvent.tracking = tracking;
                        }
                    }
                }

                /** Where a click on the ad leads. */
                public static class ClickThrough {
                    /**
                     * Null until the ClickThrough Builder sets it. Nothing checks that it is a
                     * URL.
                     */
                    private String clickThroughUrl;

                    public String getClickThroughUrl() {
                        return clickThroughUrl;
                    }

                    public static class Builder {
                        private final ClickThrough clickThrough = new ClickThrough();

                        public ClickThrough getClickThrough() {
                            return clickThrough;
                        }

                        public void setClickThroughUrl(String url) {
                            clickThrough.clickThroughUrl = url;
                        }
                    }
                }

                /** A URL to call when the ad is clicked. */
                public static class ClickTracking {
                    private String clickTrackingUrl;

                    public String getClickTrackingUrl() {
                        return clickTrackingUrl;
                    }

                    /**
                     * As with TrackingEvent, the URL can be changed after building, and it may
                     * also be replaced through the ClickTracking Builder.
                     */
                    public void setClickTrackingUrl(String url) {
                        clickTrackingUrl = url;
                    }

                    public static class Builder {
                        private final ClickTracking clickTracking = new ClickTracking();

                        public ClickTracking getClickTracking() {
                            return clickTracking;
                        }

                        public void setClickTrackingUrl(String url) {
                            clickTracking.clickTrackingUrl = url;
                        }
                    }
                }

                /** The ad's extra settings of this player's ad server. */
                public static class CreativeExtension {
                    /**
                     * Several fields here share names with the public fields of VastAdInfo, such
                     * as webViewType, endDate, mute, sdkMonitor and deepLink. Nothing in this
                     * class copies values between the two.
                     */
                    private String positionId;
                    private String webViewType;
                    private String endDate;
                    private boolean mute;
                    private boolean thirdPartyCreative;
                    private String middleAdStyle;
                    private boolean isTencent;
                    private String sdkExtension;
                    /**
                     * owner, ui and ignoreAdvert are plain ints that default to 0 when the
                     * CreativeExtension Builder leaves them unset.
                     */
                    private int owner;
                    private int ui;
                    private int ignoreAdvert;
                    private boolean ignoreDuration;
                    private String sdkMonitor;
                    private String deepLink;
                    private boolean isOralAd;
                    private String noAdReturnNoticeUrl;
                    /**
                     * Notice URLs kept as text. They may be null, and nothing here splits or sends
                     * them.
                     */
                    private String wrapperFillNoticeUrl;
                    private String wrapperBackupNoticeUrl;
                    private ThirdPartySdk thirdPartySdk;
                    /**
                     * Null until setMacros is called. Readers must check before looping.
                     */
                    private ArrayList<Macro> macros;

                    public String getPositionId() {
                        return positionId;
                    }

                    public String getSdkMonitor() {
                        return sdkMonitor;
                    }

                    public ArrayList<Macro> getMacros() {
                        return macros;
                    }

                    public String getWebViewType() {
                        return webViewType;
                    }

                    public String getEndDate() {
                        return endDate;
                    }

                    public boolean getMute() {
                        return mute;
                    }

                    public String getMiddleAdStyle() {
                        return middleAdStyle;
                    }

                    public boolean isTencent() {
                        return isTencent;
                    }

                    public int getOwner() {
                        return owner;
                    }

                    public int getUi() {
                        return ui;
                    }

                    public int getIgnoreAdvert() {
                        return ignoreAdvert;
                    }

                    public String getDeepLink() {
                        return deepLink;
                    }

                    /**
                     * Returns the isOralAd field. The Builder counterpart is setIsOraAd.
                     */
                    public boolean isOraAd() {
                        return isOralAd;
                    }

                    public String getNoAdReturnNoticeUrl() {
                        return noAdReturnNoticeUrl;
                    }

                    public String getWrapperFillNoticeUrl() {
                        return wrapperFillNoticeUrl;
                    }

                    public String getWrapperBackupNoticeUrl() {
                        return wrapperBackupNoticeUrl;
                    }

                    public ThirdPartySdk getThirdPartySdk() {
                        return thirdPartySdk;
                    }

                    public static class Builder {
                        /**
                         * One CreativeExtension per Builder. Fields left unset stay null, false or
                         * 0.
                         */
                        private final CreativeExtension extension = new CreativeExtension();

                        public CreativeExtension getCreativeExtension() {
                            return extension;
                        }

                        public void setPositionId(String positionId) {
                            extension.positionId = positionId;
                        }

                        public void setWebViewType(String webViewType) {
                            extension.webViewType = webViewType;
                        }

                        public void setEndDate(String endDate) {
                            extension.endDate = endDate;
                        }

                        public void setMute(boolean mute) {
                            extension.mute = mute;
                        }

                        public void setThirdPartyCreative(boolean thirdPartyCreative) {
                            extension.thirdPartyCreative = thirdPartyCreative;
                        }

                        public void setMiddleAdStyle(String middleAdStyle) {
                            extension.middleAdStyle = middleAdStyle;
                        }

                        public void setIsTencent(boolean isTencent) {
                            extension.isTencent = isTencent;
                        }

                        public void setSdkExtension(String sdkExtension) {
                            extension.sdkExtension = sdkExtension;
                        }

                        public void setOwner(int owner) {
                            extension.owner = owner;
                        }

                        public void setUi(int ui) {
                            extension.ui = ui;
                        }

                        public void setIgnoreAdvert(int ignoreAdvert) {
                            extension.ignoreAdvert = ignoreAdvert;
                        }

                        public void setIgnoreDuration(boolean ignoreDuration) {
                            extension.ignoreDuration = ignoreDuration;
                        }

                        public void setSdkMonitor(String sdkMonitor) {
                            extension.sdkMonitor = sdkMonitor;
                        }

                        public void setDeepLink(String deepLink) {
                            extension.deepLink = deepLink;
                        }

                        public void setIsOraAd(boolean isOralAd) {
                            extension.isOralAd = isOralAd;
                        }

                        public void setNoAdReturnNoticeUrl(String url) {
                            extension.noAdReturnNoticeUrl = url;
                        }

                        public void setWrapperFillNoticeUrl(String url) {
                            extension.wrapperFillNoticeUrl = url;
                        }

                        public void setWrapperBackupNoticeUrl(String url) {
                            extension.wrapperBackupNoticeUrl = url;
                        }

                        public void setThirdPartySdk(ThirdPartySdk thirdPartySdk) {
                            extension.thirdPartySdk = thirdPartySdk;
                        }

                        public void setMacros(ArrayList<Macro> macros) {
                            extension.macros = macros;
                        }
                    }

                    /** A placeholder in the ad's URLs (its name quoted for a regular expression) and its value. */
                    public static class Macro {
                        /**
                         * Both public and unchecked. A null name or value is kept as given.
                         */
                        public String name;
                        public String value;
                    }

                    /** An outside ad SDK that serves this position instead. */
                    public static class ThirdPartySdk {
                        /**
                         * Holds the same names as VastAdInfo.sdkName and sdkPositionId. Both are
                         * null until assigned.
                         */
                        public String sdkName;
                        public String sdkPositionId;
                    }
                }

                /** VAST extensions; here the backup ads to play when this one fails. */
                public static class Extension {
                    /**
                     * Each entry is a complete VastAdInfo, so backup ads can carry their own
                     * extensions and backups in turn.
                     */
                    private ArrayList<VastAdInfo> backupAdList;

                    public ArrayList<VastAdInfo> getBackupAdList() {
                        return backupAdList;
                    }

                    public static class Builder {
                        private final Extension extension = new Extension();

                        public Extension getExtension() {
                            return extension;
                        }

                        public void setBackupAdList(ArrayList<VastAdInfo> backupAdList) {
                            extension.backupAdList = backupAdList;
                        }
                    }
                }

                /** An ad given by reference: the VAST answer to fetch next, and what to track meanwhile. */
                public static class Wrapper {
                    private String adSystem;
                    /**
                     * The address of the next VAST answer to request. Null when the Wrapper
                     * Builder did not set it.
                     */
                    private String vastAdTagUri;
                    /**
                     * A wrapper keeps its own impressions and creatives. Nothing here merges them
                     * into the ad it resolves to.
                     */
                    private ArrayList<String> impressions;
                    private ArrayList<Creative> creatives;
                    /**
                     * Like InLine's extensions, each entry may hold a backup ad list.
                     */
                    private ArrayList<Extension> extensions;

                    public String getVastAdTagUri() {
                        return vastAdTagUri;
                    }

                    public ArrayList<String> getImpressions() {
                        return impressions;
                    }

                    public ArrayList<Creative> getCreatives() {
                        return creatives;
                    }

                    public ArrayList<Extension> getExtensions() {
                        return extensions;
                    }

                    public static class Builder {
                        /**
                         * One Wrapper per Builder. adSystem can be set here, but Wrapper has no
                         * getter for it.
                         */
                        private final Wrapper wrapper = new Wrapper();

                        public Wrapper getWrapper() {
                            return wrapper;
                        }

                        public void setAdSystem(String adSystem) {
                            wrapper.adSystem = adSystem;
                        }

                        public void setVastAdTagUri(String vastAdTagUri) {
                            wrapper.vastAdTagUri = vastAdTagUri;
                        }

                        public void setImpressions(ArrayList<String> impressions) {
                            wrapper.impressions = impressions;
                        }

                        public void setCreatives(ArrayList<Creative> creatives) {
                            wrapper.creatives = creatives;
                        }

                        public void setExtensions(ArrayList<Extension> extensions) {
                            wrapper.extensions = extensions;
                        }
                    }
                }
            }
        }
    }
}
