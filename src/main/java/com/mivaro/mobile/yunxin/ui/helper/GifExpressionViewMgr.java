/*
 * Builds and runs a paged emoticon picker that feeds a message EditText. Two sets, chosen by the
 * string flag as "smile" or "lion", are cut from the Expressions arrays into grids of at most 20
 * entries plus a trailing delete cell. These grids are shown in a ViewPager with a circle
 * indicator and two tab images. Tapping a cell looks its text up in gifresMap and inserts that
 * entity's content at the cursor; the delete cell removes a whole known code before the cursor,
 * otherwise one character. gifresMap is emptied on every rebuild while allGifresMap only grows,
 * and a pager that goes idle twice on an armed edge page switches sets through isFirstLastpage and
 * isSecFirstpage. Only the three-argument constructor runs initView, so only it gives the pager,
 * tabs and text field the other methods use.
 */
package com.mivaro.mobile.yunxin.ui.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.GifResourseEntity;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.activity.adapter.FaceGVAdapter;
import com.mivaro.mobile.yunxin.ui.activity.adapter.FacePageAdapter;
import com.mivaro.mobile.yunxin.ui.view.common.CirclePageIndicator;
import com.mivaro.plugin.res.YXResIdUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GifExpressionViewMgr {
    private static final String TAG = "GifExpressionViewMgr";
    /**
     * Passed to every PatchProxy.proxy call below; when the returned result reports isSupported,
     * the method returns at once (with result.result where it has a return value) instead of
     * running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by emoticon text and filled by getGifResByPage with entries of both sets for each
     * requested page range, plus the "delgif" cell. clear() never empties it, so delEditLastChar
     * can still recognise codes of either set after a switch.
     */
    private HashMap<String, GifResourseEntity> allGifresMap = new HashMap<>();

    public HashMap<String, GifResourseEntity> getGifresMap() {
        return allGifresMap;
    }

    /**
     * Holds only entries of pages built for the current flag since the last clear(); item clicks
     * and icursorAtGifMiddle look codes up here.
     */
    private HashMap<String, GifResourseEntity> gifresMap = new HashMap<String, GifResourseEntity>();
    private EditText mEditTextContent;
    private Activity that;
    /**
     * One inflated grid per page; initData refills it and hands it to a new FacePageAdapter each
     * time.
     */
    private ArrayList<View> mViewList;
    private LinearLayout mBottomBiaoQinLayout;
    private ViewPager mViewPager;
    CirclePageIndicator indicator;

    private ImageView imgSmile;
    private ImageView imgLion;
    private LinearLayout lineSmile;
    private LinearLayout lineLion;
    /**
     * Armed when the lion pager goes idle on page 1; a later idle while still armed switches to
     * the smile set.
     */
    private boolean isFirstLastpage;
    /**
     * Armed when the smile pager goes idle on page 0, or by a smile tab click; a later idle while
     * armed switches back to the lion set.
     */
    private boolean isSecFirstpage;
    /**
     * Last page selected while the lion set shows, or -1 after switching away from it;
     * vp2SelectedPos does the same for the smile set.
     */
    private int vp1SelectedPos = -1;
    private int vp2SelectedPos = -1;
    private FacePageAdapter faceAdeapter;
    //flag：smile,lion
    private String flag = "lion";

    /**
     * Builds the smile grids without a pager, tabs or EditText. mEditTextContent stays null, so
     * insert and aniraryEditText return at once for taps on these cells.
     */
    public GifExpressionViewMgr(Activity that) {
        this.that = that;
        mViewList = new ArrayList<View>();
        clear();
        for (int i = 0; i < Expressions.getPagerCount_smile(); i++) {
            mViewList.add(initFacePagerView(i, "smile"));
        }
    }

    /**
     * The views are wired first because initData needs mViewPager and indicator. The loop calls
     * getGifResByPage for every smile page only for its effect on the maps; the returned lists are
     * dropped. clear() inside initData then empties gifresMap again, so those entries survive only
     * in allGifresMap.
     */
    public GifExpressionViewMgr(Activity that, View view, EditText editText) {
        this.that = that;
        mEditTextContent = editText;
        initView(view);
        for (int i = 0; i < Expressions.getPagerCount_smile(); i++) {
            getGifResByPage(i, "smile");
        }
        // The lion set is shown first, matching the tab colours set in initView.
        flag = "lion";
        initData(flag);

    }

    /**
     * Must run before initData. Looks up the pager, indicator, tabs and underlines in the given
     * view and marks the lion tab selected. It then installs the tab and page listeners that
     * together drive switching between the sets at their edge pages.
     */
    private void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42921, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mViewList = new ArrayList<View>();
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mViewPager.setVisibility(View.VISIBLE);

        mBottomBiaoQinLayout = (LinearLayout) view.findViewById(R.id.layout_bottom_biaoqin);
        indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        imgSmile = (ImageView) view.findViewById(R.id.img_smile);
        imgLion = (ImageView) view.findViewById(R.id.img_lion);
        lineSmile = (LinearLayout) view.findViewById(R.id.line_smile);
        lineLion = (LinearLayout) view.findViewById(R.id.line_lion);

        //默认选中狮子
        imgLion.setBackgroundColor(that.getResources().getColor(R.color.nick_name));
        imgSmile.setBackgroundColor(that.getResources().getColor(R.color.shake_white));
        lineLion.setBackgroundColor(that.getResources().getColor(R.color.nick_name));
        lineSmile.setBackgroundColor(that.getResources().getColor(R.color.shake_white));

        if (imgSmile != null) {
            imgSmile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42936, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // vp2SelectedPos is set to 0 because the new pages start at the first one.
                    // Arming isSecFirstpage here means a drag that ends idle still on page 0
                    // switches straight back to lion.
                    flag = "smile";
                    loadSimlePage();
                    vp2SelectedPos = 0;
                    isSecFirstpage = true;
                }
            });
        }
        if (imgLion != null) {
            imgLion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42937, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The lion tab disarms the forward edge, so the user must first settle on page
                    // 1 before a further idle switches sets.
                    flag = "lion";
                    loadLionPage();
                    vp1SelectedPos = 0;
                    isFirstLastpage = false;
                }
            });
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 42938, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                SuningLog.i(TAG, "vp1_onPageSelected选中了" + position);

                // This fires before the idle state change, so the positions recorded here are what
                // the idle branch in onPageScrollStateChanged tests.
                if ("lion".equals(flag)) {
                    vp1SelectedPos = position;
                }
                if ("smile".equals(flag)) {
                    vp2SelectedPos = position;
                }

                // Leaving the edge page disarms the pending switch: for lion that is any position
                // but 1, for smile any position but 0.
                if ("lion".equals(flag)) {
                    if (vp1SelectedPos != 1) {
                        isFirstLastpage = false;
                    }
                }
                // 如果是在vp2上的话，只要不是0，就是false
                if ("smile".equals(flag)) {
                    if (vp2SelectedPos != 0) {
                        isSecFirstpage = false;
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 42939, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The values are ViewPager scroll states: 1 is dragging and 0 is idle; settling
                // (2) is ignored.
                switch (state) {
                    case 1:
                        break;
                    case 0:
                        SuningLog.i(TAG, "vp1ScrollStateChanged=======空闲状态SCROLL_STATE_IDLE");
                        // A pending switch is carried out before re-arming. Trace: lion idles on
                        // page 1, which arms isFirstLastpage; the user drags but stays on page 1,
                        // so the next idle loads the smile set and sets vp2SelectedPos to 0. The
                        // re-arm step below then immediately arms isSecFirstpage, because flag is
                        // now "smile".
                        if (isFirstLastpage) {
                            SuningLog.i(TAG, "vp1_to_vp2");
                            loadSimlePage();
                            vp2SelectedPos = 0;
                            isFirstLastpage = false;
                            vp1SelectedPos = -1;
                        }
                        // After loading lion, the pager is moved to page 2; vp2SelectedPos goes to
                        // -1, and recording the lion position is left to onPageSelected.
                        if (isSecFirstpage) {
                            SuningLog.i(TAG, "vp2_to_vp1");
                            loadLionPage();
                            if (mViewPager != null) {
                                mViewPager.setCurrentItem(2);
                            }
                            isSecFirstpage = false;
                            vp2SelectedPos = -1;
                        }
                        // Re-arms from the position now shown; any other position clears both
                        // flags.
                        if ("lion".equals(flag) && vp1SelectedPos == 1) {
                            isFirstLastpage = true;
                        } else if ("smile".equals(flag) && vp2SelectedPos == 0) {
                            isSecFirstpage = true;
                        } else {
                            isFirstLastpage = false;
                            isSecFirstpage = false;
                        }

                        break;
                }
            }
        });

    }

    /**
     * Sets flag itself, so calls from the idle handler and from the tab click agree. It then
     * recolours the tab and underline to mark smile as selected and rebuilds the pages.
     */
    private void loadSimlePage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 42922, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        flag = "smile";
        mViewPager.setVisibility(View.VISIBLE);
        imgSmile.setBackgroundColor(that.getResources().getColor(R.color.nick_name));
        imgLion.setBackgroundColor(that.getResources().getColor(R.color.shake_white));
        lineSmile.setBackgroundColor(that.getResources().getColor(R.color.nick_name));
        lineLion.setBackgroundColor(that.getResources().getColor(R.color.shake_white));
        initData(flag);
    }

    /**
     * Mirror of loadSimlePage for the lion set, with the selected and unselected colours swapped.
     */
    private void loadLionPage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 42923, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        flag = "lion";
        mViewPager.setVisibility(View.VISIBLE);
        imgLion.setBackgroundColor(that.getResources().getColor(R.color.nick_name));
        imgSmile.setBackgroundColor(that.getResources().getColor(R.color.shake_white));
        lineLion.setBackgroundColor(that.getResources().getColor(R.color.nick_name));
        lineSmile.setBackgroundColor(that.getResources().getColor(R.color.shake_white));

        initData(flag);

    }

    /**
     * Rebuilds all pages for the given flag: "smile" uses getPagerCount_smile, and any other
     * value, null included, uses the lion count. clear() first empties mViewList and gifresMap, so
     * afterwards gifresMap holds only the new set's entries.
     */
    public void initData(String flag) {
        if (PatchProxy.proxy(new Object[]{flag}, this, changeQuickRedirect, false, 42924, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        clear();
        if ("smile".equals(flag)) {
            mViewList.clear();
            for (int i = 0; i < Expressions.getPagerCount_smile(); i++) {
                mViewList.add(initFacePagerView(i, flag));
            }
        } else {
            mViewList.clear();
            for (int i = 0; i < Expressions.getPagerCount(); i++) {
                mViewList.add(initFacePagerView(i, flag));
            }
        }

        if (faceAdeapter != null) {
            faceAdeapter = null;
        }
        // A fresh adapter is made per rebuild. Setting the pager adapter to null before attaching
        // the new one detaches the old adapter, and the indicator is rebound to the pager in both
        // branches.
        faceAdeapter = new FacePageAdapter(mViewList);
        if ("smile".equals(flag)) {
            mViewPager.setAdapter(null);
            mViewPager.setAdapter(faceAdeapter);
            indicator.setViewPager(mViewPager);
        } else {
            mViewPager.setAdapter(null);
            mViewPager.setAdapter(faceAdeapter);
            indicator.setViewPager(mViewPager);
        }
        // Both notifications let the indicator and the adapter pick up the new page count.
        indicator.notifyDataSetChanged();
        faceAdeapter.notifyDataSetChanged();

    }

    /**
     * 显示表情
     */
    public void showGifView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 42925, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Only toggles the bottom emoticon layout's visibility; no pages are rebuilt.
        mBottomBiaoQinLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏表情
     */
    public void hideGifView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 42926, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        mBottomBiaoQinLayout.setVisibility(View.GONE);
    }

    /**
     * 表情是否隐藏
     */
    public Boolean isGone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 42927, new Class[]{}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With the layout INVISIBLE, isGone and isVisible both return false, so one is not the
        // negation of the other.
        return mBottomBiaoQinLayout.getVisibility() == View.GONE;
    }

    /**
     * 表情是否显示
     */
    public Boolean isVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 42928, new Class[]{}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mBottomBiaoQinLayout.getVisibility() == View.VISIBLE;
    }

    public LinearLayout getBottomBiaoQinLayout() {
        return mBottomBiaoQinLayout;
    }

    /**
     * Empties the page views and the current-set map and notifies any existing adapter;
     * allGifresMap is left intact. The null checks allow a call before the fields are set.
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 42929, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mViewList != null) {
            this.mViewList.clear();
        }
        if (this.gifresMap != null) {
            this.gifresMap.clear();
        }

        if (this.faceAdeapter != null) {
            faceAdeapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one page: inflates the grid layout with no parent and fills it from getGifResByPage,
     * which also records the page's entries in gifresMap. The cells are laid out seven per row.
     */
    @SuppressLint("InflateParams")
    private View initFacePagerView(int page, String flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(page), flag}, this, changeQuickRedirect, false, 42930, new Class[]{Integer.TYPE, String.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View gridView = ((LayoutInflater) that.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.face_gridview, null);
        GridView gv = (GridView) gridView.findViewById(R.id.face_gv);
        ArrayList<GifResourseEntity> entityList = getGifResByPage(page, flag);
        gv.setAdapter(new FaceGVAdapter(that, entityList));
        gv.setNumColumns(7);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 42940, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The cell must be a LinearLayout whose child at index 1 is a TextView holding the
                // entity key; the text "delgif" marks the delete cell.
                LinearLayout item = (LinearLayout) view;
                TextView tm = (TextView) item.getChildAt(1);
                String gifText = tm.getText().toString();
                if (!"delgif".equals(gifText)) {

                    // Looked up in gifresMap, so only codes from pages built since the last
                    // rebuild resolve. An unknown key inserts the empty string, which only removes
                    // a selected range.
                    GifResourseEntity entity = gifresMap.get(gifText);
                    String inputText = "";
                    if (entity == null) {
                        inputText = "";
                    } else {
                        inputText = entity.getGifContent();
                    }
                    insert(inputText);
                } else {

                    aniraryEditText();
                }
            }

        });

        return gridView;
    }

    /**
     * Returns the entities for one page of the chosen set with a delete cell at the end, and
     * records entries in both maps; a key already present keeps its first entity. A page covers
     * indices from page*20 up to, but excluding, the lesser of (page+1)*20 and the set's length.
     * Example: with 45 smile entries, page 2 gives start 40 and end 45, so five emoticons and the
     * delete cell; a page at or past the end yields only the delete cell.
     */
    public ArrayList<GifResourseEntity> getGifResByPage(int page, String flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(page), flag}, this, changeQuickRedirect, false, 42931, new Class[]{Integer.TYPE, String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        GifResourseEntity entity;
        int start;
        int end;
        // Both maps are recreated together when gifresMap is null, so the code below can use
        // either without a null check.
        if (this.gifresMap == null) {
            this.gifresMap = new HashMap<>();
            this.allGifresMap = new HashMap<>();
        }
        ArrayList<GifResourseEntity> list = new ArrayList<>();
        start = page * 20;
        int smile_end = ((page + 1) * 20 > Expressions.getPhotoContent_smile().length)
                ? Expressions.getPhotoContent_smile().length : (page + 1)
                * 20;
        int lion_end = ((page + 1) * 20 > Expressions.getPhotoContent().length)
                ? Expressions.getPhotoContent().length : (page + 1)
                * 20;
        end = ("smile".equals(flag))
                ? ((page + 1) * 20 > Expressions.getPhotoContent_smile().length)
                ? Expressions.getPhotoContent_smile().length : (page + 1)
                * 20
                : ((page + 1) * 20 > Expressions.getPhotoContent().length
                ? Expressions.getPhotoContent().length
                : (page + 1) * 20);
        int maxSize = Expressions.getPhotoContent_smile().length
                + Expressions.getPhotoContent().length;

        // Fills allGifresMap with the same index range from both sets, regardless of flag, until
        // it holds as many entries as the two sets combined.
        if (this.allGifresMap.size() < maxSize) {
            for (int i = start; i < smile_end; i++) {
                entity = new GifResourseEntity();
                entity.setGifContent(Expressions.getPhotoContent_smile()[i]);
                entity.setPhotoRes(Expressions.getPhotoRes_smile()[i]);
                entity.setGifRes(Expressions.getPhotoRes_smile_gif()[i]);
                entity.setPosition(i);
                if (!this.allGifresMap.containsKey(Expressions.getPhotoContent_smile()[i])) {
                    allGifresMap.put(Expressions.getPhotoContent_smile()[i], entity);
                }

            }

            for (int i = start; i < lion_end; i++) {
                entity = new GifResourseEntity();
                entity.setGifContent(Expressions.getPhotoContent()[i]);
                entity.setPhotoRes(Expressions.getPhotoRes()[i]);
                entity.setPosition(i);
                // Lion entries whose index lies beyond the GIF array get -1 as their GIF resource.
                if (i >= Expressions.getGifRes().length) {
                    entity.setGifRes(-1);
                } else {
                    entity.setGifRes(Expressions.getGifRes()[i]);
                }
                if (!this.allGifresMap.containsKey(Expressions.getPhotoContent()[i])) {
                    allGifresMap.put(Expressions.getPhotoContent()[i], entity);
                }

            }
        }
        // Builds the returned list from the flagged set only, bounded by end.
        for (int i = start; i < end; i++) {
            entity = new GifResourseEntity();
            if ("smile".equals(flag)) {
                entity.setGifContent(Expressions.getPhotoContent_smile()[i]);
                entity.setPhotoRes(Expressions.getPhotoRes_smile()[i]);
                entity.setPosition(i);
                if (i >= Expressions.getGifRes_smile().length) {
                    entity.setGifRes(-1);
                } else {
                    entity.setGifRes(Expressions.getGifRes_smile_gif()[i]);
                }
                list.add(entity);
                if (!gifresMap.containsKey(Expressions.getPhotoContent_smile()[i])) {
                    gifresMap.put(Expressions.getPhotoContent_smile()[i], entity);
                }
            } else {
                entity.setGifContent(Expressions.getPhotoContent()[i]);
                entity.setPhotoRes(Expressions.getPhotoRes()[i]);
                entity.setPosition(i);
                if (i >= Expressions.getGifRes().length) {
                    entity.setGifRes(-1);
                } else {
                    entity.setGifRes(Expressions.getGifRes()[i]);
                }
                list.add(entity);
                if (!gifresMap.containsKey(Expressions.getPhotoContent()[i])) {
                    gifresMap.put(Expressions.getPhotoContent()[i], entity);
                }

            }
        }
        // The delete cell uses one resource for both image and GIF and has no position set; its
        // key "delgif" is what the click handler tests.
        entity = new GifResourseEntity();
        entity.setGifContent("delgif");
        entity.setPhotoRes(YXResIdUtils.getEelEmotionResId());
        entity.setGifRes(YXResIdUtils.getEelEmotionResId());
        list.add(entity);
        if (!gifresMap.containsKey("delgif")) {
            gifresMap.put("delgif", entity);
        }
        if (!allGifresMap.containsKey("delgif")) {
            allGifresMap.put("delgif", entity);
        }
        return list;
    }

    /**
     * Replaces any selected range with nothing, then inserts text at the cursor. The guard refuses
     * 3-character text when the field already holds more than 497 characters, and 4-character text
     * above 496, so such codes never push the length past 500. For example, 497 + 3 is allowed and
     * gives 500, but 498 + 3 is refused; texts of other lengths are not checked.
     */
    public void insert(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 42932, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mEditTextContent == null) {
            return;
        }
        if (null != text && ((text.length() == 3 && mEditTextContent.length() > 497)
                || (text.length() == 4 && mEditTextContent.length() > 496))) {
            return;
        }
        int iCursorStart = Selection.getSelectionStart(mEditTextContent.getText());
        int iCursorEnd = Selection.getSelectionEnd(mEditTextContent.getText());
        if (iCursorStart != iCursorEnd) {
            mEditTextContent.getText().replace(iCursorStart, iCursorEnd, "");
        }
        // The cursor is read again because deleting the range moves it to the range start.
        int iCursor = Selection.getSelectionEnd(mEditTextContent.getText());
        mEditTextContent.getText().insert(iCursor, text);


    }


    /**
     * Acts as a backspace key. Nothing happens for an empty field, a cursor at 0, or no selection
     * (where getSelectionEnd gives -1), and a selected range is deleted. Otherwise the code or
     * character before the cursor is removed, with icursorAtGifMiddle tried first when text
     * follows the cursor.
     */
    public void aniraryEditText() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 42933, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (mEditTextContent == null) {
            return;
        }
        int length = mEditTextContent.getText().length();
        if (length > 0) {
            int selectionEndPosition = Selection.getSelectionEnd(mEditTextContent.getText());
            int selectionStartPosition = Selection.getSelectionStart(mEditTextContent.getText());
            if (selectionEndPosition > 0) {
                if (selectionEndPosition != selectionStartPosition) {
                    mEditTextContent.getText().delete(selectionStartPosition, selectionEndPosition);
                } else {
                    // 光标在中间时
                    if (selectionEndPosition < length) {
                        // When the cursor is inside a bracketed item that is in gifresMap, the
                        // whole item is removed. Otherwise the character or item ending at the
                        // cursor is deleted.
                        if (!icursorAtGifMiddle(length, selectionEndPosition)) {
                            delEditLastChar(selectionEndPosition);
                        }
                    } else {// 光标在最后一个字符时
                        // At the end of the text there is nothing after the cursor to scan, so
                        // only the text before it is checked.
                        delEditLastChar(selectionEndPosition);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when it has deleted something itself. It searches the text after the
     * cursor for the first "]" and the first "["; both indexes are relative to cursorPosition.
     */
    private boolean icursorAtGifMiddle(int length, int cursorPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(length), new Integer(cursorPosition)}, this, changeQuickRedirect, false, 42934, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        int iRightmessagePosition = mEditTextContent.getText().toString().substring(cursorPosition, length).indexOf("]");
        int iLeftmessagePosition = mEditTextContent.getText().toString().substring(cursorPosition, length).indexOf("[");
        //取[后边--]之间的字符
        if (-1 != iRightmessagePosition) {
            // A "[" before the next "]" means the cursor is not inside brackets, so an ordinary
            // backspace is done here, and true tells the caller not to delete again.
            if (-1 != iLeftmessagePosition && iRightmessagePosition >= iLeftmessagePosition) {
                delEditLastChar(cursorPosition);

                return true;
            }
            // Otherwise the cursor may sit inside "[...]", so the candidate runs from the last "["
            // before the cursor through the "]" after it. Example: text "a[xy]b" with cursor 3
            // gives a right index of 1 and the last "[" at 1. That makes the substring (1, 5),
            // "[xy]", which is removed whole when gifresMap has that key.
            int iLastLeftMessageposition = mEditTextContent.getText().toString().substring(0, cursorPosition).lastIndexOf("[");
            if (-1 != iLastLeftMessageposition) {
                //截取Text中需判断的表情文字
                String curGifText = mEditTextContent.getText().toString().substring(iLastLeftMessageposition, iRightmessagePosition + cursorPosition + 1);
                if (gifresMap.containsKey(curGifText)) {
                    mEditTextContent.getText().delete(iLastLeftMessageposition, iRightmessagePosition + cursorPosition + 1);

                    return true;
                }
            }
        }
        // No "]" after the cursor, or an unknown code, leaves the text unchanged and returns
        // false, so the caller falls back to delEditLastChar.
        return false;
    }

    /**
     * Requires selectionEndPosition of at least 1, since it reads the character just before it. It
     * removes a whole code ending at the cursor when allGifresMap knows it, otherwise one
     * character.
     */
    private void delEditLastChar(int selectionEndPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(selectionEndPosition)}, this, changeQuickRedirect, false, 42935, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mEditTextContent == null) {
            return;
        }
        // 若最后一个字符为],查找表情集合中是否存在，不存在删除一个字符，存在则删除整个字符串
        String strSubText = mEditTextContent.getText().toString();
        String strLastText;

        strLastText = strSubText.substring(selectionEndPosition - 1, selectionEndPosition);
        // A closing bracket starts a search for the last "[" before the cursor. Example: "hi[xy]"
        // with cursor 6 gives "[" at 2 and candidate "[xy]"; if that is a key, characters 2 to 5
        // are removed, leaving "hi".
        if (strLastText.equals("]")) {
            int iLastLeftMessageposition = strSubText.substring(0, selectionEndPosition).lastIndexOf("[");
            if (-1 != iLastLeftMessageposition) {
                String curGifText = strSubText.substring(iLastLeftMessageposition, selectionEndPosition);
                if (allGifresMap.containsKey(curGifText)) {
                    mEditTextContent.getText().delete(iLastLeftMessageposition, selectionEndPosition);
                    return;
                }
            }
        }
        // If the last character is one of the characters in this literal, the candidate instead
        // starts at the last backslash before the cursor, and it is removed whole when it is a key
        // in allGifresMap.
        if ("\u7b11\u5634\u8272\u5446\u610f\u7f9e\u6cea\u5634\u89c9\u54ed\u56e7\u6012\u76ae\u7259\u8bb6\u8fc7\u9177\u6c57\u72c2\u7231\u6050\u6597\u95ee\u5618\u6655\u89c1\u638c\u54fc\u5c48\u4eb2\u624b\u5229\u62f3\u5f3aK".indexOf(strLastText) >= 0) {
            int iLastLeftMessageposition = strSubText.substring(0, selectionEndPosition).lastIndexOf("\\");
            if (-1 != iLastLeftMessageposition) {
                String curGifText = strSubText.substring(iLastLeftMessageposition, selectionEndPosition);
                if (allGifresMap.containsKey(curGifText)) {
                    mEditTextContent.getText().delete(iLastLeftMessageposition, selectionEndPosition);
                    return;
                }
            }
        }
        // Fallback when no known code ends at the cursor: exactly one character is deleted.
        mEditTextContent.getText().delete(selectionEndPosition - 1, selectionEndPosition);

    }

}
