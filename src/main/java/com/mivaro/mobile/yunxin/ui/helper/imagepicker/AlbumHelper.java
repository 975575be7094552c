/*
 * Scans the device's external image store through a ContentResolver, keeps only files ending in
 * jpeg, jpg, png or gif, and groups them into ImageBucket objects keyed by bucket id while also
 * collecting every kept item in one flat list. The shared instance from getHelper must get init
 * with a Context before getImagesBucketList runs, because the resolver is only set there.
 * getImagesBucketList clears both collections, rescans, and returns the buckets, and
 * getAllImageList then returns the flat list from that latest scan. Each method except
 * getAllImageList first asks PatchProxy and returns its result when it reports the call as
 * supported.
 */
package com.mivaro.mobile.yunxin.ui.helper.imagepicker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AlbumHelper {
	/**
	 * Set only by init; buildImagesBucketList queries through it, so a scan before init throws
	 * NullPointerException.
	 */
	ContentResolver cr;
	private Context context;
	private static final String TAG = "AlbumHelper";

	/**
	 * Keyed by MediaStore bucket id, so the buckets returned by getImagesBucketList come out in
	 * hash order, not scan order.
	 */
	HashMap<String, ImageBucket> bucketList = new HashMap<String, ImageBucket>();
	/**
	 * Holds the same ImageItem objects as the buckets, in the cursor's newest-modified-first
	 * order.
	 */
	ArrayList<ImageItem> allImageList = new ArrayList<ImageItem>();
	private static AlbumHelper instance;
	public static ChangeQuickRedirect changeQuickRedirect;

	private AlbumHelper() {

	}

	/**
	 * Created on the first call; every later call returns that same object.
	 */
	public static AlbumHelper getHelper() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 43024, new Class[]{},
				AlbumHelper.class);
		if(proxy.isSupported){
			return (AlbumHelper)proxy.result;
		}else{
			if (instance == null) {
				instance = new AlbumHelper();
			}
		}
		
		return instance;
	}

	public void init(Context context) {
		if(!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43025, new Class[]{Context.class},
				Void.TYPE).isSupported){
			// Only the first Context is kept; later calls leave the context and resolver
			// unchanged.
			if (this.context == null) {
				this.context = context;
				this.cr = context.getContentResolver();
			}
		}
	}

	void buildImagesBucketList() {
		if(!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43026, new Class[]{},
				Void.TYPE).isSupported){
			String columns[] = new String[] { Media._ID, Media.BUCKET_ID,
					Media.PICASA_ID, Media.DATA, Media.DISPLAY_NAME,
					Media.TITLE, Media.SIZE, Media.BUCKET_DISPLAY_NAME,
					Media.DATE_MODIFIED };

			// Sorting by modification time descending makes each bucket's list and the flat list
			// start with the newest image.
			Cursor cursor = cr.query(Media.EXTERNAL_CONTENT_URI, columns, null,
					null, Media.DATE_MODIFIED + " desc");
			// With no cursor or no rows, the collections stay as the caller left them, which is
			// empty after getImagesBucketList clears them.
			if (cursor == null || !cursor.moveToFirst()) {
				if (cursor != null)
					cursor.close();
				return;
			}

			int photoIDIndex = cursor.getColumnIndexOrThrow(Media._ID);
			int photoPathIndex = cursor.getColumnIndexOrThrow(Media.DATA);
			cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME);
			int photoTitleIndex = cursor.getColumnIndexOrThrow(Media.TITLE);
			cursor.getColumnIndexOrThrow(Media.SIZE);
			int bucketDisplayNameIndex = cursor
					.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME);
			int bucketIdIndex = cursor.getColumnIndexOrThrow(Media.BUCKET_ID);
			cursor.getColumnIndexOrThrow(Media.PICASA_ID);
			do {
				String _id = cursor.getString(photoIDIndex);
				String path = cursor.getString(photoPathIndex);
				cursor.getString(photoTitleIndex);
				String bucketName = cursor.getString(bucketDisplayNameIndex);
				String bucketId = cursor.getString(bucketIdIndex);
				// Rows with an empty path, or whose path contains that directory string, are
				// skipped.
				if (TextUtils.isEmpty(path)
						|| path.contains("/storage/emulated/legacy/ebuy")) {
					continue;
				}
				// The suffix is the text after the last dot: "/DCIM/a.jpg" gives "jpg" and is
				// kept, "/DCIM/a.webp" gives "webp" and is skipped; a path of only dots such as
				// "..." splits to an empty array and takes the else branch.
				String[] suffixs = path.split("\\.");
				if (suffixs.length > 0) {
					String fileSuffix = suffixs[suffixs.length - 1];
					if (TextUtils.isEmpty(fileSuffix)
							|| !(fileSuffix.equals("jpeg")
							|| fileSuffix.equals("jpg")
							|| fileSuffix.equals("png") || fileSuffix
							.equals("gif"))) {
						continue;
					}
				} else {
					continue;
				}

				// The first kept image of a bucket creates it and supplies its name; each kept
				// image then raises the count by one.
				ImageBucket bucket = bucketList.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucketList.put(bucketId, bucket);
					bucket.imageList = new ArrayList<ImageItem>();
					bucket.bucketName = bucketName;
				}
				bucket.setCount(bucket.getCount() + 1);
				ImageItem imageItem = new ImageItem();
				imageItem.setImageId(_id);
				imageItem.setImagePath(path);
				bucket.imageList.add(imageItem);
				// The same ImageItem instance goes into both its bucket and the flat list.
				allImageList.add(imageItem);

			} while (cursor.moveToNext());
			cursor.close();

		}
	}

	public ArrayList<ImageItem> getAllImageList() {
		return allImageList;
	}

	public List<ImageBucket> getImagesBucketList(boolean _refresh) {

		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(_refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43027, new Class[]{boolean.class}, List.class);
		if(proxy.isSupported){
			return (List<ImageBucket>)proxy.result;
		}else{
			// Clearing first keeps repeated calls from adding every image again.
			bucketList.clear();
			allImageList.clear();
			buildImagesBucketList();
		}
		
		List<ImageBucket> tmpList = new ArrayList<ImageBucket>();
		Iterator<Map.Entry<String, ImageBucket>> itr = bucketList.entrySet()
				.iterator();
		while (itr.hasNext()) {
			Map.Entry<String, ImageBucket> entry = itr
					.next();
			tmpList.add(entry.getValue());
		}
		return tmpList;
	}
}
