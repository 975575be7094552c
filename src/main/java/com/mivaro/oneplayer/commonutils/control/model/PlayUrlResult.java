/*
 * Models the answer to a play-address request and answers questions about it. The answer nests as
 * PlayDetail, which holds a VideoDetail and a list of Quality levels. The VideoDetail carries
 * times, a range, a channel with tags and a MediaInfo. The MediaInfo holds address variants,
 * server tracks, segments and a StreamGroup of StreamItem entries. Most outer getters walk this
 * tree and fall back to a fixed value (null, 0, -1, false or an empty string) when a link is
 * missing. The stream-id helpers look up StreamItem entries by id, while findClosestName matches
 * against Quality levels. Request timings, ft and the P2P flag have getters only.
 */
package com.mivaro.oneplayer.commonutils.control.model;

import java.util.ArrayList;
import java.util.List;

public class PlayUrlResult {

	/**
	 * Public and read or written directly. vid is also returned by getVid, but playUrl has no
	 * accessor.
	 */
	public String playUrl;
	public String vid;

	private static int errorCodes[] = { 301, 302, 303, 304, 305, 306, 399 };

	private int playType;
	private String streamName;
	private Duration duration;
	private Tag tag;
	private PlayDetail detail;

	/** Times of the play-address request (dispatch, connect, CDN, in ms), its definition and P2P use, as the play statistics read them. */
	private long dispatchTime;
	private long connectTime;
	private long cdnTime;
	private int ft;
	private boolean p2pEnabled;

	public long getDispatchTime() {
		return dispatchTime;
	}

	public long getConnectTime() {
		return connectTime;
	}

	public long getCdnTime() {
		return cdnTime;
	}

	public int getFt() {
		return ft;
	}

	public boolean isP2pEnabled() {
		return p2pEnabled;
	}

	/**
	 * Root of the answer's detail: the video itself, the list of offered quality levels, and a
	 * result code that can be set but not read back through this class.
	 */
	public static class PlayDetail {
		private VideoDetail video;

		private List<Quality> streams;

		private int resultCode;

		public PlayDetail() {
		}

		public VideoDetail getVideo() {
			return video;
		}

		public void setVideo(VideoDetail value) {
			this.video = value;
		}

		public List<Quality> getStreams() {
			return streams;
		}

		public void setStreams(List<Quality> value) {
			this.streams = value;
		}

		public void setResultCode(int value) {
			this.resultCode = value;
		}

		/**
		 * One video's description. The outer class reads name and dataSize directly and the other
		 * fields through getters. startTime and endTime are returned as stored, and the outer
		 * getters report -1 only when the video itself is missing.
		 */
		public static class VideoDetail {
			private long videoId;

			private String name;

			private int quality;

			private long dataSize;

			private long fileSize;

			private long bitrate;

			private String playToken;

			private String cdnUrl;

			private long startTime;

			private long endTime;

			/**
			 * The range end is read two ways by the outer class: as a number by getRangeEnd, and
			 * as a flag by hasRangeFlag.
			 */
			private Range range;

			private Channel2 channel;

			private MediaInfo media;

			/**
			 * Media part of the video. Its type, segments and stream group feed getMediaType,
			 * getMediaSegments, buildPlayList and the stream-id lookups. Its mediaId is compared
			 * against the video id in getMediaId.
			 */
			public static class MediaInfo {
				private long mediaId;

				private int mediaType;

				private int level;

				private UrlInfo urls;

				private StreamGroup streamGroup;

				private List<ServerInfo> tracks;

				private List<Segment> segments;

				public MediaInfo() {
				}

				public void setMediaId(long value) {
					this.mediaId = value;
				}

				public long getMediaId() {
					return mediaId;
				}

				public int getMediaType() {
					return mediaType;
				}

				public void setMediaType(int value) {
					this.mediaType = value;
				}

				public void setLevel(int value) {
					this.level = value;
				}

				public void setUrls(UrlInfo value) {
					this.urls = value;
				}

				public StreamGroup getStreamGroup() {
					return streamGroup;
				}

				public void setStreamGroup(StreamGroup value) {
					this.streamGroup = value;
				}

				public List<Segment> getSegments() {
					return segments;
				}

				public void setSegments(List<Segment> value) {
					this.segments = value;
				}

				public List<ServerInfo> getTracks() {
					return tracks;
				}

				public void setTracks(List<ServerInfo> value) {
					this.tracks = value;
				}

				/**
				 * One server track, holding host, path, token, priority, plus mt, id and name for
				 * statistics. Only priority, host and path can be both set and read here; token is
				 * set-only, and mt, id and name are get-only.
				 */
				public static class ServerInfo {
					private String host;

					private int priority;

					private String path;

					private String token;

					/** The server's mt (the play address's mt), line id and name, as the play statistics read them. */
					private String mt;

					private int id;

					private String name;

					public ServerInfo() {
					}

					public String getMt() {
						return mt;
					}

					public int getId() {
						return id;
					}

					public String getName() {
						return name;
					}

					public int getPriority() {
						return priority;
					}

					public void setPriority(int value) {
						this.priority = value;
					}

					public String getHost() {
						return host;
					}

					public void setHost(String value) {
						this.host = value;
					}

					public void setPath(String value) {
						this.path = value;
					}

					public String getPath() {
						return path;
					}

					public void setToken(String value) {
						this.token = value;
					}
				}

				/**
				 * One media segment with its position, duration and address. The address can be
				 * set here but not read back.
				 */
				public static class Segment {
					private int index;

					private long duration;

					private String url;

					public Segment() {
					}

					public int getIndex() {
						return index;
					}

					public void setIndex(int value) {
						this.index = value;
					}

					public long getDuration() {
						return duration;
					}

					public void setDuration(long value) {
						this.duration = value;
					}

					public void setUrl(String value) {
						this.url = value;
					}
				}

				/**
				 * Address variants by protocol (HLS, DASH, HTTP, RTMP) plus a backup; only setters
				 * are declared.
				 */
				public static class UrlInfo {
					private String hlsUrl;
					
					private String dashUrl;
					
					private String httpUrl;
					
					private String rtmpUrl;

					private String backupUrl;

					public void setHttpUrl(String value) {
						this.httpUrl = value;
					}

					public void setRtmpUrl(String value) {
						this.rtmpUrl = value;
					}

					public void setHlsUrl(String value) {
						this.hlsUrl = value;
					}
					
					public void setDashUrl(String value) {
						this.dashUrl = value;
					}

					public void setBackupUrl(String value) {
						this.backupUrl = value;
					}
				}

				/**
				 * Wraps the list of StreamItem entries that the outer stream-id helpers search. A
				 * null list makes those helpers return their fallback values.
				 */
				public static class StreamGroup {
					private List<StreamItem> items;

					public StreamGroup() {
					}

					public List<StreamItem> getItems() {
						return items;
					}

					public void setItems(List<StreamItem> value) {
						this.items = value;
					}

					/**
					 * One selectable stream. The outer class treats available and visible as true
					 * only when they equal 1, so visible 2 counts as hidden in buildPlayList and
					 * hasAvailableItem. streamId is the key for findStreamItem, getItemUrl and
					 * getItemTitle.
					 */
					public static class StreamItem {
						private String name;

						private int available;

						private int fps;

						private int height;

						private int width;

						private String mirrorUrl;

						private int priority;

						private int streamId;

						private String streamUrl;

						private String title;

						private int visible;

						private int sortOrder;

						private String lang;

						private String extra;

						private int bitrate;

						public StreamItem() {
						}

						public int getBitrate() {
							return bitrate;
						}

						public void setSortOrder(int value) {
							this.sortOrder = value;
						}

						public String getName() {
							return name;
						}

						public void setName(String value) {
							this.name = value;
						}

						public int getStreamId() {
							return streamId;
						}

						public void setStreamId(int value) {
							this.streamId = value;
						}

						public void setMirrorUrl(String value) {
							this.mirrorUrl = value;
						}

						public String getTitle() {
							return title;
						}

						public void setTitle(String value) {
							this.title = value;
						}

						public void setWidth(int value) {
							this.width = value;
						}

						public void setHeight(int value) {
							this.height = value;
						}

						public void setFps(int value) {
							this.fps = value;
						}

						public void setLang(String value) {
							this.lang = value;
						}

						public void setStreamUrl(String value) {
							this.streamUrl = value;
						}

						public void setAvailable(int value) {
							this.available = value;
						}

						public void setVisible(int value) {
							this.visible = value;
						}

						public int getPriority() {
							return priority;
						}

						public void setPriority(int value) {
							this.priority = value;
						}

						public String getExtra() {
							return extra;
						}

						public void setExtra(String value) {
							this.extra = value;
						}
					}
				}
			}

			/**
			 * A pair of int bounds, both 0 until set.
			 */
			public static class Range {
				private int begin;

				private int end;

				public Range() {
				}

				public int getBegin() {
					return begin;
				}

				public void setBegin(int value) {
					this.begin = value;
				}

				public int getEnd() {
					return end;
				}

				public void setEnd(int value) {
					this.end = value;
				}
			}

			/**
			 * Channel the video belongs to, with its id, name, images and tags. getChannel and
			 * getFirstTagName return this object or read its tags.
			 */
			public static class Channel2 {
				private String channelId;

				private String channelName;

				private String logo;

				private String cover;

				private List<ChannelTag> tags;

				public Channel2() {
				}

				public String getChannelId() {
					return channelId;
				}

				public void setChannelId(String value) {
					this.channelId = value;
				}

				public String getChannelName() {
					return channelName;
				}

				public void setChannelName(String value) {
					this.channelName = value;
				}

				public String getLogo() {
					return logo;
				}

				public void setLogo(String value) {
					this.logo = value;
				}

				public String getCover() {
					return cover;
				}

				public void setCover(String value) {
					this.cover = value;
				}

				public List<ChannelTag> getTags() {
					return tags;
				}

				public void setTags(List<ChannelTag> value) {
					this.tags = value;
				}

				/**
				 * One tag. getFirstTagName reads tagName of the first tag only, and tagValue is
				 * set-only.
				 */
				public static class ChannelTag {
					private String tagName;

					private String tagValue;

					public ChannelTag() {
					}

					public String getTagName() {
						return tagName;
					}

					public void setTagName(String value) {
						this.tagName = value;
					}

					public void setTagValue(String value) {
						this.tagValue = value;
					}
				}
			}

			public VideoDetail() {
			}

			public long getVideoId() {
				return videoId;
			}

			public void setVideoId(long value) {
				this.videoId = value;
			}

			public String getName() {
				return name;
			}

			public void setName(String value) {
				this.name = value;
			}

			public void setCdnUrl(String value) {
				this.cdnUrl = value;
			}

			public int getQuality() {
				return quality;
			}

			public void setQuality(int value) {
				this.quality = value;
			}

			public long getFileSize() {
				return fileSize;
			}

			public void setFileSize(long value) {
				this.fileSize = value;
			}

			public long getBitrate() {
				return bitrate;
			}

			public void setBitrate(long value) {
				this.bitrate = value;
			}

			public void setPlayToken(String value) {
				this.playToken = value;
			}

			public String getPlayToken() {
				return playToken;
			}

			public void setDataSize(long value) {
				this.dataSize = value;
			}

			public long getStartTime() {
				return startTime;
			}

			public void setStartTime(long value) {
				this.startTime = value;
			}

			public long getEndTime() {
				return endTime;
			}

			public void setEndTime(long value) {
				this.endTime = value;
			}

			public Range getRange() {
				return range;
			}

			public void setRange(Range value) {
				this.range = value;
			}

			public Channel2 getChannel() {
				return channel;
			}

			public void setChannel(Channel2 value) {
				this.channel = value;
			}

			public MediaInfo getMedia() {
				return media;
			}

			public void setMedia(MediaInfo value) {
				this.media = value;
			}
		}

		/**
		 * One offered quality level. findClosestName matches its level against a stream id and
		 * returns its label, and in preview mode the level also serves as the stream id.
		 */
		public static class Quality {
			private int level;

			private String label;

			private String codec;

			private String format;

			private String desc;

			public Quality() {
			}

			public void setLabel(String value) {
				this.label = value;
			}

			public int getLevel() {
				return level;
			}

			public void setLevel(int value) {
				this.level = value;
			}

			public void setFormat(String value) {
				this.format = value;
			}

			public void setCodec(String value) {
				this.codec = value;
			}

			public void setDesc(String value) {
				this.desc = value;
			}
		}
	}

	/**
	 * Wraps a single long, durationMs, which is 0 until set.
	 */
	public static class Duration {
		private long durationMs;

		public Duration() {
		}

		public long getDurationMs() {
			return durationMs;
		}

		public void setDurationMs(long value) {
			this.durationMs = value;
		}
	}

	public static class Tag {
		private String label;

		public Tag() {
		}

		public void setLabel(String value) {
			this.label = value;
		}
	}

	public int getPlayType() {
		return playType;
	}

	public void setPlayType(int value) {
		this.playType = value;
	}

	public String getStreamName() {
		return streamName;
	}

	public void setStreamName(String value) {
		this.streamName = value;
	}

	public Duration getDuration() {
		return duration;
	}

	public void setDuration(Duration value) {
		this.duration = value;
	}

	public Tag getTag() {
		return tag;
	}

	public void setTag(Tag value) {
		this.tag = value;
	}

	public PlayDetail getDetail() {
		return detail;
	}

	public void setDetail(PlayDetail value) {
		this.detail = value;
	}

	public String getVid() {
		return vid;
	}

	/**
	 * Reads the video's name field directly. It returns null both when the detail or video is
	 * missing and when the name was never set.
	 */
	public String getTitle() {
		if (detail == null || detail.video == null) {
			return null;
		}
		return detail.video.name;
	}

	/**
	 * -1 marks a missing detail or video, which keeps it distinct from a stored 0; getEndTime uses
	 * the same fallback.
	 */
	public long getStartTime() {
		if (detail == null || detail.video == null) {
			return -1;
		}
		return detail.video.getStartTime();
	}

	public long getEndTime() {
		if (detail == null || detail.video == null) {
			return -1;
		}
		return detail.video.getEndTime();
	}

	/**
	 * Returns 0 when the detail or video is missing, the same value an unset video id has.
	 */
	public long getVideoId() {
		if (detail == null || detail.video == null) {
			return 0;
		}
		return detail.video.getVideoId();
	}

	public long getDataSize() {
		if (detail == null || detail.video == null) {
			return 0;
		}
		return detail.video.dataSize;
	}

	public long getFileSize() {
		if (detail == null || detail.video == null) {
			return 0;
		}
		return detail.video.getFileSize();
	}

	/**
	 * Returns null when the detail, video or media is missing, or when the media id equals the
	 * video id. Otherwise it returns the video id as text, so a media id of 7 with a video id of 9
	 * gives "9".
	 */
	public String getMediaId() {
		if (detail == null || detail.video == null) {
			return null;
		}
		if (detail.video.media == null) {
			return null;
		}
		long videoId = detail.video.getVideoId();
		if (detail.video.media.mediaId == videoId) {
			return null;
		} else {
			return String.valueOf(videoId);
		}
	}

	public int getQuality() {
		if (detail == null || detail.video == null) {
			return 0;
		}
		return detail.video.getQuality();
	}

	/**
	 * Treats the range end as a flag that is true only for 1. An end of 0, 2 or a negative value
	 * gives false, and so does a missing range.
	 */
	public boolean hasRangeFlag() {
		if (detail == null || detail.video == null || detail.video.getRange() == null) {
			return false;
		}
		int flag = detail.video.getRange().getEnd();
		return flag == 0 ? false : flag == 1;
	}

	/**
	 * Returns the same end value as hasRangeFlag reads, but as a number, with 0 for a missing
	 * range.
	 */
	public int getRangeEnd() {
		if (detail == null || detail.video == null || detail.video.getRange() == null) {
			return 0;
		}
		return detail.video.getRange().getEnd();
	}

	public int getRangeBegin() {
		if (detail == null || detail.video == null || detail.video.getRange() == null) {
			return 0;
		}
		return detail.video.getRange().getBegin();
	}

	/**
	 * Returns 0 when the detail, video or media is missing.
	 */
	public int getMediaType() {
		if (detail == null || detail.video == null || detail.video.media == null) {
			return 0;
		}
		return detail.video.media.getMediaType();
	}

	/**
	 * A live stream: the answer's video type (its vt, kept as the video's quality) is 4. Any other value gives false,
	 * including the missing-detail case.
	 */
	public boolean isLive() {
		if (detail == null || detail.video == null) {
			return false;
		}
		return detail.video.getQuality() == 4;
	}

	/**
	 * Turns the stream list into TrackInfo entries in list order. When isPreview is true, each
	 * entry gets only a stream id taken from a Quality level. Otherwise each StreamItem is copied
	 * field by field. Returns null when any link from detail down to the item list is missing, and
	 * an empty list when the item list is empty.
	 */
	public ArrayList<TrackInfo> buildPlayList() {
		ArrayList<TrackInfo> list = null;
		if (isPreview()) {
			list = new ArrayList<TrackInfo>();
			for (int i = 0, num = getDetail().getStreams().size(); i < num; i++) {
				TrackInfo trackInfo = new TrackInfo();
				trackInfo.streamId = getDetail().getStreams().get(i).getLevel();
				list.add(trackInfo);
			}
		} else {
			if (detail == null || detail.video == null || detail.video.media == null
					|| detail.video.media.streamGroup == null || detail.video.media.streamGroup.items == null) {
				return null;
			}

			list = new ArrayList<TrackInfo>();
			for (int i = 0, num = detail.video.media.streamGroup.items.size(); i < num; i++) {
				PlayDetail.VideoDetail.MediaInfo.StreamGroup.StreamItem streamItem = detail.video.media.streamGroup.items
						.get(i);
				TrackInfo trackInfo = new TrackInfo();
				trackInfo.streamId = streamItem.streamId;
				trackInfo.mirrorUrl = streamItem.mirrorUrl;
				trackInfo.fps = streamItem.fps;
				trackInfo.sortOrder = streamItem.sortOrder;
				trackInfo.name = streamItem.name;
				trackInfo.available = streamItem.available;
				// visible becomes a boolean that is true only for 1, while available is copied as
				// the raw int.
				trackInfo.visible = (streamItem.visible == 1);
				trackInfo.lang = streamItem.lang;
				trackInfo.streamUrl = streamItem.streamUrl;
				trackInfo.width = streamItem.width;
				trackInfo.height = streamItem.height;
				list.add(trackInfo);
			}
		}

		return list;
	}

	/**
	 * Returns false for every PlayUrlResult, so buildPlayList and getStreamIds take their
	 * stream-group path.
	 */
	public boolean isPreview() {
		return false;
	}

	/**
	 * Returns the media's segment list itself, or null when the detail, video or media is missing.
	 */
	public List<PlayDetail.VideoDetail.MediaInfo.Segment> getMediaSegments() {
		if (detail == null || detail.video == null || detail.video.media == null) {
			return null;
		}
		return detail.video.media.getSegments();
	}

	public PlayDetail.VideoDetail.Channel2 getChannel() {
		if (detail == null || detail.video == null || detail.video.channel == null) {
			return null;
		}
		return detail.video.channel;
	}

	/**
	 * Returns the name of the first tag only. It gives null when there is no channel or the tag
	 * list is null or empty.
	 */
	public String getFirstTagName() {
		PlayDetail.VideoDetail.Channel2 channel = getChannel();
		if (channel == null) {
			return null;
		}

		List<PlayDetail.VideoDetail.Channel2.ChannelTag> list = channel.getTags();
		if (list == null || list.isEmpty()) {
			return null;
		}

		return list.get(0).getTagName();
	}

	/**
	 * Returns ids in list order, so index i matches entry i of buildPlayList. It gives null when
	 * the chain down to the items is missing, and an empty array for an empty list.
	 */
	public int[] getStreamIds() {
		if (isPreview()) {
			PlayDetail detail = getDetail();
			List<PlayDetail.Quality> list = detail.getStreams();
			int[] relArr = new int[list.size()];
			for (int i = 0; i < list.size(); i++) {
				relArr[i] = list.get(i).getLevel();
			}

			return relArr;
		} else {
			if (getDetail() == null || getDetail().getVideo() == null || getDetail().getVideo().getMedia() == null
					|| getDetail().getVideo().getMedia().getStreamGroup() == null
					|| getDetail().getVideo().getMedia().getStreamGroup().getItems() == null) {
				return null;
			}

			List<PlayDetail.VideoDetail.MediaInfo.StreamGroup.StreamItem> list = getDetail().getVideo().getMedia()
					.getStreamGroup().getItems();
			int[] relArr = new int[list.size()];
			for (int i = 0; i < list.size(); i++) {
				relArr[i] = list.get(i).getStreamId();
			}

			return relArr;
		}
	}

	/**
	 * True only when getFileSize returns 38. A missing detail or video makes the size 0, so the
	 * result is false.
	 */
	public boolean isSpecialType(){
		return getFileSize() == 38;
	}

	/**
	 * Returns the label of the Quality whose level equals streamId, or else of the level nearest
	 * to it by absolute difference. An exact match stops the loop at once, and the method returns
	 * null when there are no streams.
	 */
	public String findClosestName(int streamId) {
		if (getDetail() == null || getDetail().getStreams() == null || getDetail().getStreams().size() <= 0) {
			return null;
		}

		List<PlayDetail.Quality> items = getDetail().getStreams();
		int prevLength = -1;
		String name = null;
		for (PlayDetail.Quality item : items) {
			if (item.level == streamId) {
				name = item.label;
				break;
			}

			int currLength = Math.abs(streamId - item.level);
			// Because of <=, ties go to the later item. With levels 2 and 4 and a streamId of 3,
			// both lie 1 away, so 4's label is returned.
			if ((prevLength == -1) || (currLength <= prevLength)) {
				prevLength = currLength;
				name = item.label;
				continue;
			}
		}

		return name;
	}

	/**
	 * Returns the first item whose stream id matches, so a later duplicate is never returned. It
	 * gives null when the chain is missing or nothing matches.
	 */
	public PlayDetail.VideoDetail.MediaInfo.StreamGroup.StreamItem findStreamItem(int streamId) {
		if (getDetail() == null || getDetail().getVideo() == null || getDetail().getVideo().getMedia() == null
				|| getDetail().getVideo().getMedia().getStreamGroup() == null
				|| getDetail().getVideo().getMedia().getStreamGroup().getItems() == null) {
			return null;
		}

		List<PlayDetail.VideoDetail.MediaInfo.StreamGroup.StreamItem> items = getDetail().getVideo().getMedia()
				.getStreamGroup().getItems();
		if (items.size() > 0) {
			for (PlayDetail.VideoDetail.MediaInfo.StreamGroup.StreamItem item : items) {
				if (item.getStreamId() == streamId) {
					return item;
				}
			}
		}

		return null;
	}

	/**
	 * Returns true as soon as one non-null item has both available and visible equal to 1. An
	 * empty list or a missing chain gives false.
	 */
	public boolean hasAvailableItem() {
		if (getDetail() == null || getDetail().getVideo() == null || getDetail().getVideo().getMedia() == null
				|| getDetail().getVideo().getMedia().getStreamGroup() == null
				|| getDetail().getVideo().getMedia().getStreamGroup().getItems() == null) {
			return false;
		}

		List<PlayDetail.VideoDetail.MediaInfo.StreamGroup.StreamItem> items = getDetail().getVideo().getMedia()
				.getStreamGroup().getItems();
		for (PlayDetail.VideoDetail.MediaInfo.StreamGroup.StreamItem item : items) {
			if ((item != null) && (item.available == 1) && (item.visible == 1)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the VideoDetail's bitrate, not a StreamItem's, and 0 when the detail or video is
	 * missing.
	 */
	public long getBitrate() {
		return (getDetail() == null || getDetail().getVideo() == null) ? 0 : getDetail().getVideo().getBitrate();
	}

	/**
	 * Uses the same lookup as findStreamItem and returns the item's streamUrl. It gives null when
	 * nothing matches, and also when the matching item's url is null.
	 */
	public String getItemUrl(int streamId) {
		if (getDetail() == null || getDetail().getVideo() == null || getDetail().getVideo().getMedia() == null
				|| getDetail().getVideo().getMedia().getStreamGroup() == null
				|| getDetail().getVideo().getMedia().getStreamGroup().getItems() == null) {
			return null;
		}

		List<PlayDetail.VideoDetail.MediaInfo.StreamGroup.StreamItem> items = getDetail().getVideo().getMedia()
				.getStreamGroup().getItems();
		if (items.size() > 0) {
			for (PlayDetail.VideoDetail.MediaInfo.StreamGroup.StreamItem item : items) {
				if (item.getStreamId() == streamId) {
					return item.streamUrl;
				}
			}
		}

		return null;
	}

	/**
	 * Uses the same lookup but returns an empty string rather than null when nothing matches or
	 * the chain is missing. A matching item whose title is null still returns null.
	 */
	public String getItemTitle(int streamId) {
		if (getDetail() == null || getDetail().getVideo() == null || getDetail().getVideo().getMedia() == null
				|| getDetail().getVideo().getMedia().getStreamGroup() == null
				|| getDetail().getVideo().getMedia().getStreamGroup().getItems() == null) {
			return "";
		}

		List<PlayDetail.VideoDetail.MediaInfo.StreamGroup.StreamItem> items = getDetail().getVideo().getMedia()
				.getStreamGroup().getItems();
		if (items.size() > 0) {
			for (PlayDetail.VideoDetail.MediaInfo.StreamGroup.StreamItem item : items) {
				if (item.getStreamId() == streamId) {
					return item.getTitle();
				}
			}
		}

		return "";
	}
}
