/*
 * Parses a VAST XML string with dom4j into VastAdInfo objects. parseAds parses the text and hands
 * the root to parseAdList. parseAdList walks each Ad element, fills an InLine or a Wrapper through
 * their builders and calls parseCreatives for the Creatives block. It calls itself again for any
 * BackupAdList found under Extensions. parseCreatives hands each sub-tree to a helper: tracking
 * events, clicks, creative extensions, non-linear ads or companions. The only state is the XML
 * string given to the constructor, which parseAds reads without changing.
 */
package com.mivaro.oneplayer.ad.common.vast;

import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Companion;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.ClickThrough;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.ClickTracking;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.CreativeExtension;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.CreativeExtension.Macro;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.CreativeExtension.ThirdPartySdk;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.Extension;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.MediaFile;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.TrackingEvent;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.Wrapper;
import com.mivaro.oneplayer.utils.ValueUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Parse vast xml string to {@link VastAdInfo} object.
 *
 */
public class VastXmlParser {
    private String xml;

    /**
     * Constructor
     *
     * @param xml
     *            Vast xml string.
     */
    public VastXmlParser(String xml) {
        this.xml = xml;
    }

    /**
     * Returns null in two cases: when parsing throws (any exception is logged) and when the root
     * has no Ad children. Callers must treat null as meaning no ads.
     */
    public ArrayList<VastAdInfo> parseAds() {
        ArrayList<VastAdInfo> adList = null;
        try {
            Document doc = DocumentHelper.parseText(xml);
            Element root = doc.getRootElement();
            adList = parseAdList(root);
        } catch (DocumentException e) {
            LogUtils.error(e.toString());
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
        return adList;
    }

    /**
     * Reads every direct Ad child of the given element, so it serves both the VAST root and a
     * nested BackupAdList. It returns null, not an empty list, when there is no Ad child.
     */
    public ArrayList<VastAdInfo> parseAdList(Element root) {
        ArrayList<VastAdInfo> result = null;

        @SuppressWarnings("unchecked")
        Iterator<Element> iterAds = root.elementIterator("Ad");
        if (iterAds.hasNext()) {
            result = new ArrayList<>();
            while (iterAds.hasNext()) {
                // Each Ad element adds one entry, in document order. This happens even when the Ad
                // has neither InLine nor Wrapper; such an entry gets only its id and sequence and
                // no order.
                VastAdInfo.Builder adBuilder = new VastAdInfo.Builder();
                VastAdInfo ad = adBuilder.getAd();
                result.add(ad);

                Element elementAd = iterAds.next();
                adBuilder.setId(elementAd.attributeValue("id"));
                adBuilder.setSequence(elementAd.attributeValue("sequence"));

                // When an Ad holds both InLine and Wrapper, only InLine is read.
                if (elementAd.element("InLine") != null) {
                    adBuilder.setOrder(VastAdInfo.Order.INLINE);

                    Element elementInLine = elementAd.element("InLine");
                    InLine.Builder inlineBuilder = new InLine.Builder();
                    InLine inline = inlineBuilder.getInLine();
                    adBuilder.setInLine(inline);

                    // AdSystem
                    Element elementAdSystem = elementInLine.element("AdSystem");
                    if (elementAdSystem != null) {
                        // AdSystem and AdTitle are set only when their elements exist; a missing
                        // one leaves the builder default as it is.
                        inlineBuilder.setAdSystem(elementAdSystem.getTextTrim());
                    }

                    // AdTitle
                    Element elementAdTitle = elementInLine.element("AdTitle");
                    if (elementAdTitle != null) {
                        inlineBuilder.setAdTitle(elementAdTitle.getTextTrim());
                    }

                    // Impressions
                    @SuppressWarnings("unchecked")
                    Iterator<Element> iterImpressions = elementInLine.elementIterator("Impression");
                    ArrayList<String> impressions = new ArrayList<>();
                    // Impression URLs are trimmed and blank ones are dropped. The list is always
                    // set, though it may be empty.
                    while (iterImpressions.hasNext()) {
                        Element elementI = iterImpressions.next();
                        String impression = elementI.getTextTrim();
                        if (!TextUtils.isEmpty(impression)) {
                            impressions.add(impression);
                        }
                    }
                    inlineBuilder.setImpressions(impressions);
                    // Creatives
                    Element elementCreatives = elementInLine.element("Creatives");
                    // parseCreatives accepts a null Creatives element and then returns an empty
                    // list.
                    ArrayList<Creative> creatives = parseCreatives(elementCreatives, VastAdInfo.Order.INLINE);
                    inlineBuilder.setCreatives(creatives);
                    Element elementExtensions = elementInLine.element("Extensions");
                    // When Extensions exists, exactly one Extension object is added, even if it
                    // has no Extension child. Only the first Extension child is read, and only its
                    // BackupAdList.
                    if (elementExtensions != null) {
                        ArrayList<Extension> extensions = new ArrayList<>();
                        inlineBuilder.setExtensions(extensions);
                        Extension.Builder extensionBuilder = new Extension.Builder();
                        Extension extension = extensionBuilder.getExtension();
                        extensions.add(extension);

                        Element elementExtension = elementExtensions.element("Extension");
                        if (elementExtension != null) {
                            Element elementBackupAdList = elementExtension.element("BackupAdList");
                            if (elementBackupAdList != null) {
                                // Recursive call: the backup ads are parsed the same way as
                                // top-level ads. The result is null when BackupAdList has no Ad
                                // children.
                                ArrayList<VastAdInfo> backupAdList = parseAdList(elementBackupAdList);
                                extensionBuilder.setBackupAdList(backupAdList);
                            }
                        }
                    }
                } else if (elementAd.element("Wrapper") != null) {
                    adBuilder.setOrder(VastAdInfo.Order.WRAPPER);

                    Element elementWrapper = elementAd.element("Wrapper");
                    Wrapper.Builder wrapperBuilder = new Wrapper.Builder();
                    Wrapper wrapper = wrapperBuilder.getWrapper();
                    adBuilder.setWrapper(wrapper);

                    // dom4j's elementTextTrim returns null when the child is absent, so a Wrapper
                    // without AdSystem or VASTAdTagURI gets null values here.
                    wrapperBuilder.setAdSystem(elementWrapper.elementTextTrim("AdSystem"));
                    wrapperBuilder.setVastAdTagUri(elementWrapper.elementTextTrim("VASTAdTagURI"));

                    @SuppressWarnings("unchecked")
                    Iterator<Element> iterImpressions = elementWrapper
                            .elementIterator("Impression");
                    ArrayList<String> impressions = new ArrayList<>();
                    while (iterImpressions.hasNext()) {
                        Element elementI = iterImpressions.next();
                        String impression = elementI.getTextTrim();
                        if (!TextUtils.isEmpty(impression)) {
                            impressions.add(impression);
                        }
                    }
                    wrapperBuilder.setImpressions(impressions);

                    Element elementCreatives = elementWrapper.element("Creatives");
                    ArrayList<Creative> creatives = parseCreatives(elementCreatives, VastAdInfo.Order.WRAPPER);
                    wrapperBuilder.setCreatives(creatives);

                    Element elementExtensions = elementWrapper.element("Extensions");
                    // Same single-Extension handling as in the InLine branch: one Extension
                    // object, and only the BackupAdList of the first Extension child.
                    if (elementExtensions != null) {
                        ArrayList<Extension> extensions = new ArrayList<>();
                        wrapperBuilder.setExtensions(extensions);
                        Extension.Builder extensionBuilder = new Extension.Builder();
                        Extension extension = extensionBuilder.getExtension();
                        extensions.add(extension);

                        Element elementExtension = elementExtensions.element("Extension");
                        if (elementExtension != null) {
                            Element elementBackupAdList = elementExtension.element("BackupAdList");
                            if (elementBackupAdList != null) {
                                ArrayList<VastAdInfo> backupAdList = parseAdList(elementBackupAdList);
                                extensionBuilder.setBackupAdList(backupAdList);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Always returns a non-null list with one Creative per Creative child, in document order. A
     * null element gives an empty list.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<Creative> parseCreatives(Element elementCreatives, int order) {
        ArrayList<Creative> creatives = new ArrayList<>();

        if (elementCreatives != null) {
            Iterator<Element> iterCreative = elementCreatives.elementIterator("Creative");
            while (iterCreative.hasNext()) {
                // Creative
                Element elementCreative = iterCreative.next();
                Creative.Builder creativeBuilder = new Creative.Builder();
                Creative creative = creativeBuilder.getCreative();
                creatives.add(creative);

                // The sequence is null when the attribute is missing.
                creativeBuilder.setSequence(elementCreative.attributeValue("sequence"));

                // Linear
                Element elementLinear = elementCreative.element("Linear");
                if (elementLinear != null) {
                    Linear.Builder linearBuilder = new Linear.Builder();
                    Linear linear = linearBuilder.getLinear();
                    creativeBuilder.setLinear(linear);

                    // Creative extensions are read before the other Linear fields, and nothing set
                    // below overwrites them.
                    parseCreativeExtensions(elementLinear, linearBuilder);

                    // Duration
                    linearBuilder.setDuration(elementLinear.elementTextTrim("Duration"));
                    if (linear != null) {
                        // SkipOffset
                        linearBuilder.setSkipOffset(elementLinear.attributeValue("skipoffset"));
                    }

                    // TrackingEvents
                    ArrayList<TrackingEvent> trackingEvents = parseTrackingEvents(elementLinear);
                    // parseTrackingEvents never returns null, so the Linear always gets a tracking
                    // list.
                    linearBuilder.setTrackingEvents(trackingEvents);

                    // VideoClicks
                    Element elementVideoClicks = elementLinear.element("VideoClicks");
                    // When VideoClicks is missing, both click lists are set to empty lists rather
                    // than left null.
                    if (elementVideoClicks != null) {
                        // ClickThrough
                        ArrayList<ClickThrough> video_clickThroughs = parseClickThroughs(
                                elementVideoClicks, "ClickThrough");
                        linearBuilder.setVideoClicks(video_clickThroughs);
                        ArrayList<ClickTracking> clickTrackings = parseClickTrackings(
                                elementVideoClicks, "ClickTracking");
                        linearBuilder.setClickTrackings(clickTrackings);

                    } else {
                        ArrayList<ClickThrough> list_clickThroughs = new ArrayList<ClickThrough>();
                        linearBuilder.setVideoClicks(list_clickThroughs);
                        ArrayList<ClickTracking> list_clickTrackings = new ArrayList<ClickTracking>();
                        linearBuilder.setClickTrackings(list_clickTrackings);
                    }

                    // MediaFiles
                    Element elementMediaFiles = elementLinear.element("MediaFiles");
                    // The media file list is set only when a MediaFiles element exists; otherwise
                    // it stays at the builder default. Each file's URL is its trimmed text, and
                    // the other fields come from its attributes.
                    if (elementMediaFiles != null) {
                        ArrayList<MediaFile> mediaFiles = new ArrayList<>();
                        Iterator<Element> iterMediaFile = elementMediaFiles
                                .elementIterator("MediaFile");
                        while (iterMediaFile.hasNext()) {
                            Element elementMediaFile = iterMediaFile.next();
                            MediaFile.Builder mediaFileBuilder = new MediaFile.Builder();
                            mediaFileBuilder.setDelivery(elementMediaFile
                                    .attributeValue("delivery"));
                            mediaFileBuilder
                                    .setHeight(ValueUtils.parseInt(elementMediaFile
                                            .attributeValue("height")));
                            mediaFileBuilder.setWidth(ValueUtils.parseInt(elementMediaFile
                                    .attributeValue("width")));
                            mediaFileBuilder.setId(elementMediaFile.attributeValue("id"));
                            mediaFileBuilder
                                    .setMaintainAspectRatio(ValueUtils
                                            .parseBoolean(elementMediaFile.attributeValue("maintainAspectRatio")));
                            // The bitrate parsed here is the value MediaFileChooser compares
                            // against its target bitrate.
                            mediaFileBuilder.setBitrate(ValueUtils.parseInt(elementMediaFile
                                    .attributeValue("bitrate")));
                            mediaFileBuilder.setType(elementMediaFile.attributeValue("type"));
                            mediaFileBuilder.setUrl(elementMediaFile.getTextTrim());

                            mediaFiles.add(mediaFileBuilder.getMediaFile());
                        }
                        linearBuilder.setMediaFiles(mediaFiles);
                    }
                }

                // NonLinearAds builds a new Linear and calls setLinear a second time. In a
                // Creative that holds both, the non-linear one is set last.
                Element elemnonlinear = elementCreative.element("NonLinearAds");
                if (elemnonlinear != null) {
                    Linear.Builder linearBuilder = new InLine.Creative.Linear.Builder();
                    parseNonLinear(elemnonlinear, linearBuilder);
                    creativeBuilder.setLinear(linearBuilder.getLinear());
                }

                // Companion
                Element elementCompanionAds = elementCreative.element("CompanionAds");
                // Only the first Companion inside CompanionAds is read. The creative's companion
                // is null when CompanionAds has no Companion child.
                if (elementCompanionAds != null) {
                    Companion companion = parseCompanion(elementCompanionAds);
                    creativeBuilder.setCompanion(companion);
                }

            }// end while
        }
        return creatives;
    }

    /**
     * Keeps the trimmed text of each child named clickTrackingTag as a URL, including empty text.
     * The parent must not be null, and every caller here passes an element it has already checked.
     */
    protected ArrayList<ClickTracking> parseClickTrackings(Element elementClickTracking,
            String clickTrackingTag) {
        ArrayList<ClickTracking> clickTrackings = new ArrayList<>();
        // ClickTracking
        @SuppressWarnings("unchecked")
        Iterator<Element> iterClickTracking = elementClickTracking
                .elementIterator(clickTrackingTag);
        while (iterClickTracking.hasNext()) {
            Element ele = iterClickTracking.next();
            ClickTracking.Builder clickTrackingBuilder = new ClickTracking.Builder();

            String url = ele.getTextTrim();
            clickTrackingBuilder.setClickTrackingUrl(url);
            clickTrackings.add(clickTrackingBuilder.getClickTracking());
        }

        return clickTrackings;
    }

    /**
     * Does nothing when either argument is null. It leaves the builder's extensions unset when
     * there is no CreativeExtensions child. Otherwise each CreativeExtension child becomes one
     * entry.
     */
    protected void parseCreativeExtensions(Element elementLinear, Linear.Builder builder) {
        if (builder == null || elementLinear == null) {
            return;
        }

        Element elementCreativeExtensions = elementLinear.element("CreativeExtensions");

        if (elementCreativeExtensions != null) {
            ArrayList<CreativeExtension> creativeExtensions = new ArrayList<>();
            @SuppressWarnings("unchecked")
            Iterator<Element> iterCreativeExtension = elementCreativeExtensions
                    .elementIterator("CreativeExtension");
            while (iterCreativeExtension.hasNext()) {
                Element element = iterCreativeExtension.next();

                // A fresh builder is made for each CreativeExtension, so values never carry over
                // from one extension to the next.
                CreativeExtension.Builder creativeExtensionBuilder = new CreativeExtension.Builder();
                // PositionId
                if (element.element("PositionId") != null) {
                    creativeExtensionBuilder.setPositionId(element.element("PositionId")
                            .getTextTrim());
                }
                // WebViewType
                Element elementWebViewType = element.element("WebViewType");
                if (elementWebViewType != null) {
                    creativeExtensionBuilder.setWebViewType(elementWebViewType.getTextTrim());
                }
                // EndDate
                Element elementEndDate = element.element("EndDate");
                if (elementEndDate != null) {
                    creativeExtensionBuilder.setEndDate(elementEndDate.getTextTrim());
                }
                // Mute
                if ("true".equals(element.elementTextTrim("Mute"))) {
                    creativeExtensionBuilder.setMute(true);
                } else {
                    creativeExtensionBuilder.setMute(false);
                }
                // ThirdPartyCreative
                if ("true".equals(element.elementTextTrim("ThirdPartyCreative"))) {
                    creativeExtensionBuilder.setThirdPartyCreative(true);
                } else {
                    creativeExtensionBuilder.setThirdPartyCreative(false);
                }

                // MiddleAdStyle
                Element elementMiddleAdStyle = element.element("MiddleAdStyle");
                if (elementMiddleAdStyle != null) {
                    creativeExtensionBuilder.setMiddleAdStyle(elementMiddleAdStyle.getTextTrim());
                }

                if ("1".equals(element.elementTextTrim("IsTencent"))) {
                    creativeExtensionBuilder.setIsTencent(true);
                } else {
                    creativeExtensionBuilder.setIsTencent(false);
                }
                creativeExtensionBuilder.setSdkExtension(element.elementTextTrim("SDKextension"));
                // Owner, Ui and IgnoreAdvert are numbers read through ValueUtils.parseInt from the
                // child's trimmed text, or from null when the child is missing.
                creativeExtensionBuilder.setOwner(ValueUtils.parseInt(element
                        .elementTextTrim("Owner")));
                // UiType
                creativeExtensionBuilder.setUi(ValueUtils.parseInt(element
                        .elementTextTrim("Ui")));
                // IgnoreAdvert
                creativeExtensionBuilder.setIgnoreAdvert(ValueUtils.parseInt(element
                        .elementTextTrim("IgnoreAdvert")));
                // IgnoreDuration
                creativeExtensionBuilder.setIgnoreDuration("true".equals(element
                        .elementTextTrim("IgnoreDuration")));
                // SDKmonitor
                creativeExtensionBuilder.setSdkMonitor(element.elementTextTrim("SDKmonitor"));

                // DeepLink
                creativeExtensionBuilder.setDeepLink(element.elementTextTrim("DeepLink"));
                if ("1".equals(element
                        .elementTextTrim("IsOralAd"))) {
                    creativeExtensionBuilder.setIsOraAd(true);
                } else {
                    creativeExtensionBuilder.setIsOraAd(false);
                }

                // Each notice URL is set only when it is non-empty, so a blank or missing tag
                // leaves the builder default.
                String noticeUrl = element.elementTextTrim("NoAdReturnNoticeUrl");
                if (!TextUtils.isEmpty(noticeUrl)) {
                    creativeExtensionBuilder.setNoAdReturnNoticeUrl(noticeUrl);
                }

                noticeUrl = element.elementTextTrim("WrapperFillNoticeUrl");
                if (!TextUtils.isEmpty(noticeUrl)) {
                    creativeExtensionBuilder.setWrapperFillNoticeUrl(noticeUrl);
                }

                noticeUrl = element.elementTextTrim("WrapperBackupNoticeUrl");
                if (!TextUtils.isEmpty(noticeUrl)) {
                    creativeExtensionBuilder.setWrapperBackupNoticeUrl(noticeUrl);
                }

                // The tag name thirdPartySdk is matched case-sensitively. sdkName and
                // sdkPositionId are null when their children are missing.
                Element elementThirdPartySdk = element.element("thirdPartySdk");
                if (elementThirdPartySdk != null) {
                    ThirdPartySdk thirdPartySdk = new ThirdPartySdk();
                    thirdPartySdk.sdkName = elementThirdPartySdk.elementTextTrim("sdkName");
                    thirdPartySdk.sdkPositionId = elementThirdPartySdk
                            .elementTextTrim("sdkPositionId");
                    creativeExtensionBuilder.setThirdPartySdk(thirdPartySdk);
                }
                // 宏
                ArrayList<Macro> macros = new ArrayList<>();
                // The macro list is handed to the builder before it is filled. Every extension
                // therefore gets a list, which is empty when there is no Macros element.
                creativeExtensionBuilder.setMacros(macros);
                Element elementMacros = element.element("Macros");
                if (elementMacros != null) {
                    @SuppressWarnings("unchecked")
                    Iterator<Element> macrosIterator = elementMacros.elementIterator("Macro");
                    if (macrosIterator != null) {
                        while (macrosIterator.hasNext()) {
                            Element macroElement = macrosIterator.next();
                            if (macroElement != null) {
                                Macro macro = new Macro();
                                macro.name = macroElement.elementTextTrim("Name");
                                macro.value = macroElement.elementTextTrim("Value");
                                // Escape regex special characters in the macro name
                                String[] special = {
                                        "\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"
                                };
                                // Escapes the macro name so it can be used as a literal in a
                                // regular expression. Backslash comes first in the array so that
                                // backslashes added for later characters are not doubled. For
                                // example, "$x" becomes "\$x". If "$" were handled first, the
                                // backslash pass would then turn it into "\\$x".
                                for (String string : special) {
                                    if (macro.name != null && macro.name.contains(string)) {
                                        macro.name = macro.name.replace(string, "\\" + string);
                                    }
                                }

                                // Macros whose name is null or empty are dropped, while a null
                                // value is kept.
                                if (!TextUtils.isEmpty(macro.name)) {
                                    macros.add(macro);
                                }
                            }
                        }
                    }
                }

                creativeExtensions.add(creativeExtensionBuilder.getCreativeExtension());
            }

            builder.setCreativeExtensions(creativeExtensions);
        }
    }

    /**
     * Never returns null: a null parent or a missing TrackingEvents child gives an empty list.
     * Each Tracking child gives one event with its event and offset attributes and its trimmed URL
     * text.
     */
    protected ArrayList<TrackingEvent> parseTrackingEvents(Element elementParent) {
        ArrayList<TrackingEvent> trackingEventsFinal = null;
        if (elementParent == null) {
            return new ArrayList<>();
        }
        Element elementTrackingEvents = elementParent.element("TrackingEvents");
        if (elementTrackingEvents != null) {
            trackingEventsFinal = new ArrayList<>();
            @SuppressWarnings("unchecked")
            Iterator<Element> iterTracking = elementTrackingEvents.elementIterator("Tracking");
            while (iterTracking.hasNext()) {
                TrackingEvent trackingEvent;
                Element elementTracking = iterTracking.next();
                TrackingEvent.Builder trackingEventBuilder = new TrackingEvent.Builder();
                trackingEventBuilder.setEvent(elementTracking.attributeValue("event"));
                trackingEventBuilder
                        .setProgressOffset(elementTracking.attributeValue("offset"));

                trackingEventBuilder.setTracking(elementTracking.getTextTrim());

                trackingEvent = trackingEventBuilder.getTrackingEvent();
                trackingEventsFinal.add(trackingEvent);
            }
        } else {
            trackingEventsFinal = new ArrayList<>();
        }
        return trackingEventsFinal;
    }

    /**
     * Receives the NonLinearAds element. Tracking events come from NonLinearAds itself. Duration,
     * the single media file, creative extensions and click lists come from its first NonLinear
     * child. Without a NonLinear child, only tracking events are set.
     */
    private void parseNonLinear(Element element, Linear.Builder NonLinearbuilder) {
        if (NonLinearbuilder != null && element != null) {

            NonLinearbuilder.setTrackingEvents(parseTrackingEvents(element));
            // NonLinear
            Element elementNonLinear = element.element("NonLinear");
            if (elementNonLinear != null) {
                // The duration comes from the minSuggestedDuration attribute, not from a Duration
                // child.
                NonLinearbuilder.setDuration(elementNonLinear.attributeValue("minSuggestedDuration"));

                // The single media file gets height, width and id from the NonLinear attributes.
                // Its bitrate, delivery and aspect-ratio flag are never set here.
                MediaFile.Builder mediaFileBuilder = new MediaFile.Builder();

                mediaFileBuilder
                        .setHeight(ValueUtils.parseInt(elementNonLinear.attributeValue("height")));
                mediaFileBuilder
                        .setWidth(ValueUtils.parseInt(elementNonLinear.attributeValue("width")));
                mediaFileBuilder.setId(elementNonLinear.attributeValue("id"));
                Element elementStaticResource = elementNonLinear.element("StaticResource");
                if (null != elementStaticResource) {
                    // The creativeType attribute of StaticResource becomes the media file type.
                    // Without a StaticResource, neither type nor URL is set.
                    mediaFileBuilder.setType(elementStaticResource.attributeValue("creativeType"));
                    mediaFileBuilder.setUrl(elementStaticResource.getTextTrim());
                }
                MediaFile mediaFile = mediaFileBuilder.getMediaFile();
                ArrayList<MediaFile> mediaFiles = new ArrayList<>();
                mediaFiles.add(mediaFile);
                NonLinearbuilder.setMediaFiles(mediaFiles);

                parseCreativeExtensions(elementNonLinear, NonLinearbuilder);
                // ClickTracking
                ArrayList<ClickTracking> clickTrackings = parseClickTrackings(
                        elementNonLinear, "NonLinearClickTracking");
                NonLinearbuilder.setClickTrackings(clickTrackings);
                // ClickThrough
                ArrayList<ClickThrough> video_clickThroughs = parseClickThroughs(
                        elementNonLinear, "NonLinearClickThrough");
                NonLinearbuilder.setVideoClicks(video_clickThroughs);
            }

        }
    }

    /**
     * Receives the CompanionAds element, reads only its first Companion and returns null when
     * there is none.
     */
    private Companion parseCompanion(Element element) {
        Companion companion = null;
        Element elementCompanionAds = element.element("Companion");
        if (elementCompanionAds != null) {
            companion = new Companion();

            MediaFile.Builder mediaFileBuilder = new MediaFile.Builder();
            companion.mediaFile = mediaFileBuilder.getMediaFile();

            mediaFileBuilder
                    .setHeight(ValueUtils.parseInt(elementCompanionAds.attributeValue("height")));
            mediaFileBuilder
                    .setWidth(ValueUtils.parseInt(elementCompanionAds.attributeValue("width")));
            Element elementStaticResource = elementCompanionAds.element("StaticResource");
            if (null != elementStaticResource) {
                mediaFileBuilder.setType(elementStaticResource.attributeValue("creativeType"));
                mediaFileBuilder.setUrl(elementStaticResource.getTextTrim());
            }

            // Tracking events and both click lists are read from the Companion element, using the
            // Companion-prefixed tag names.
            companion.trackingEvents = parseTrackingEvents(elementCompanionAds);

            // ClickThrough
            ArrayList<ClickThrough> clickThroughs = parseClickThroughs(
                    elementCompanionAds, "CompanionClickThrough");
            companion.clickThroughs = clickThroughs;

            // Companion ClickTracking
            ArrayList<ClickTracking> clickTrackings = parseClickTrackings(
                    elementCompanionAds, "CompanionClickTracking");
            companion.clickTrackings = clickTrackings;
        }
        return companion;
    }

    /**
     * Returns an empty list for a null element. Otherwise it makes one ClickThrough per child
     * named clickThoughTag, including children with empty text.
     */
    private ArrayList<ClickThrough> parseClickThroughs(Element element,
            String clickThoughTag) {
        ArrayList<ClickThrough> clickThroughs = new ArrayList<>();
        if (element != null) {
            @SuppressWarnings("unchecked")
            Iterator<Element> iterClickThrough = element.elementIterator(clickThoughTag);
            while (iterClickThrough.hasNext()) {
                Element ele = iterClickThrough.next();
                ClickThrough.Builder clickThroughBuilder = new ClickThrough.Builder();
                String url = ele.getTextTrim();
                clickThroughBuilder.setClickThroughUrl(url);
                clickThroughs.add(clickThroughBuilder.getClickThrough());
            }
        }
        return clickThroughs;
    }
}
