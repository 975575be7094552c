/*
 * Manages the views inside the player container: it swaps between a primary and a secondary player
 * view and shows or hides them together with their SurfaceView children. It also builds a
 * watermark image and a channel-number text overlay. All view changes are posted through
 * ControlContext.post, and the current views are tracked in the shared PlayerViewState from
 * getViewState. attachWatermark and attachChannelNumber only create and store the overlays;
 * attachPlayer2 inserts them just above the primary view, and the channel-number overlay is
 * removed again three seconds later.
 */
package com.mivaro.oneplayer.control.control.own.playflow;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.outline.OutlineTextView;
import com.mivaro.oneplayer.utils.BitmapUtils;
import com.mivaro.oneplayer.utils.ValueUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 操作类描述：播放view显示隐藏
 */
public class PlayerViewHelper {
    /**
     * Does nothing when the context is null; otherwise the change happens later, when the posted
     * Runnable runs.
     */
    public static void postVisibility(final boolean visible, final View view, ControlContext controlConfig) {
        if (null != controlConfig) {
            controlConfig.post(new Runnable() {
                public void run() {
                    setViewVisibility(visible, view);
                }
            });
        }
    }

    /**
     * Hiding uses GONE, so the view also stops taking layout space. Only direct SurfaceView
     * children get the same visibility; other children and deeper descendants are left as they
     * are.
     */
    private static void setViewVisibility(boolean visible, View view) {
        if (null != view) {
            int visibility;
            if (visible) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            view.setVisibility(visibility);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View child = ((ViewGroup) view).getChildAt(i);
                    if (child instanceof SurfaceView) {
                        child.setVisibility(visibility);
                    }
                }
            }
        }
    }

    /**
     * Shows player as the primary view, or as the secondary view when isSecondary is true, and
     * hides the other one so only one of them stays visible. Returns early when parent, player or
     * context is null.
     */
    public static void attachPlayer2(final ViewGroup parent, final View player, final ControlContext context, final boolean isSecondary) {
        LogUtils.info("ViewHelper attachPlayer()" + player);
        if (null == parent || null == player || null == context) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // This is set right away on API 28 and above, before the posted work runs.
            player.setBackgroundColor(Color.BLACK);
        }
        context.post(new Runnable() {
            public void run() {
                PlayerViewState state = context.getViewState();
                // The view is made visible first, so the early returns below depend only on
                // whether player is already the stored view.
                setViewVisibility(true, player);
                if (!isSecondary) {
                    if (state.playerView == player && player.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // The previous primary view is taken out before the new one is added and
                    // stored.
                    parent.removeView(state.playerView);
                    state.playerView = player;
                    if (state.secondaryView != null) {
                        setViewVisibility(false, state.secondaryView);
                    }
                    parent.addView(player);
                } else {
                    if (state.secondaryView == player && player.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    parent.removeView(state.secondaryView);
                    state.secondaryView = player;
                    if (state.playerView != null) {
                        setViewVisibility(false, state.playerView);
                    }
                    parent.addView(player);
                }

                // The watermark is inserted only for the primary view, and only when
                // watermarkVisible is true, a watermark exists and it has no parent yet. It goes
                // at the index just above the primary view so it draws over it; for example, a
                // primary view at index 0 puts the watermark at 1. In the other branch, when
                // watermarkVisible is false the watermark is removed.
                if (!(isSecondary || !state.watermarkVisible || state.watermarkView == null || state.watermarkView.getParent() != null)) {
                    int indexOfChild = parent.indexOfChild(state.playerView);
                    if (indexOfChild != -1) {
                        LogUtils.info("control 显示水印");
                        parent.addView(state.watermarkView, indexOfChild + 1);
                    }
                } else if (!state.watermarkVisible) {
                    parent.removeView(state.watermarkView);
                }
                // The channel-number overlay goes above the primary view in the same way, only
                // when it has no parent, and every insertion schedules its removal three seconds
                // later.
                if (!(isSecondary || state.channelNumberView == null || state.channelNumberView.getParent() != null)) {
                    int indexOfChild = parent.indexOfChild(state.playerView);
                    if (indexOfChild != -1) {
                        LogUtils.info("control 显示浮层");
                        parent.addView(state.channelNumberView, indexOfChild + 1);
                        removeChannelNumberLater(context);
                    }
                }
            }
        });
    }

    /**
     * Mutable view bookkeeping shared through ControlContext.getViewState, read and written inside
     * the posted Runnables.
     */
    public static class PlayerViewState {
        public ImageView watermarkView;
        public boolean watermarkVisible;
        public View playerView;
        public View secondaryView;
        public OutlineTextView channelNumberView;
    }

    /**
     * Builds the watermark ImageView and stores it in the state with watermarkVisible set to true,
     * but does not add it to the container; attachPlayer2 does that. Any exception is logged and
     * leaves the state unchanged.
     */
    public static void attachWatermark(final ControlContext config, final String watermarkPath,
                                       final PlayUrlResult playUrlResult) {
        config.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ImageView image = new ImageView(config.getContext());
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    int[] size = BitmapUtils.getImageSize(watermarkPath);
                    int width = size[0];
                    int height = size[1];
                    // The channel's cover value is parsed as a fraction of the container width.
                    // When it is positive it sets the watermark width; otherwise the image's own
                    // width is kept.
                    double horizontal = ValueUtils.parseDouble(playUrlResult.getChannel().getCover());
                    int parentWidth = config.getPlayerContainer().getMeasuredWidth();
                    int parentHeight = config.getPlayerContainer().getMeasuredHeight();
                    if (horizontal > 0) {
                        width = (int) (horizontal * parentWidth);
                    }
                    // Scales the height to keep the image's aspect ratio. Example: a 200x100
                    // image, cover 0.1 and a container 1920 wide give width 192 and height
                    // 192*100/200 = 96. An image width of 0 throws ArithmeticException, which the
                    // catch below logs.
                    height = width * height / size[0];
                    image.setImageBitmap(BitmapUtils.decodeScaledBitmap(watermarkPath, width, height));
                    ViewGroup.LayoutParams param = buildLayoutParams(config, width, height, parentWidth, parentHeight, playUrlResult);
                    image.setLayoutParams(param);
                    PlayerViewState state = config.getViewState();
                    state.watermarkVisible = true;
                    state.watermarkView = image;
                } catch (Exception e) {
                    LogUtils.info("control 加载水印出错:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Returns without posting anything when there is no result, detail, video or token, or when
     * the token is empty. As with the watermark, the overlay is only stored here.
     */
    public static void attachChannelNumber(final ControlContext config, final PlayUrlResult playUrlResult) {
        if (null == playUrlResult || null == playUrlResult.getDetail() || null == playUrlResult.getDetail().getVideo()) {
            return;
        }
        final String channelNumber = playUrlResult.getDetail().getVideo().getPlayToken();
        if (TextUtils.isEmpty(channelNumber)) {
            return;
        }
        config.post(new Runnable() {
            @Override
            public void run() {
                try {
                    OutlineTextView textView = new OutlineTextView(config.getContext());
                    textView.setText(channelNumber);
                    //右下角
                    textView.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                    // MATCH_PARENT with right and bottom gravity places the text in the
                    // container's bottom-right corner.
                    ViewGroup.LayoutParams param = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    textView.setLayoutParams(param);

                    PlayerViewState state = config.getViewState();
                    state.channelNumberView = textView;
                } catch (Exception e) {
                    LogUtils.info("control 节目编号浮层出错:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Waits on a new thread so the UI thread is not blocked, then posts the removal back. If the
     * wait is interrupted, the removal is posted at once. The state keeps its channelNumberView,
     * so a later attachPlayer2 can add the same overlay again.
     */
    private static void removeChannelNumberLater(final ControlContext context) {
        // 3秒后移除节目编号浮层
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (null != context) {
                    context.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.info("control ===> 节目编号浮层 remove");
                            if (null != context.getViewState() && null != context.getPlayerContainer() && null != context.getViewState().channelNumberView) {
                                context.getPlayerContainer().removeView(context.getViewState().channelNumberView);
                            }
                        }
                    });

                }
            }
        }).start();
    }


    /**
     * Used when the container is not a FrameLayout, and places the view with absolute left and top
     * margins. The channel's channelName and logo values are parsed as fractions of the container
     * width to give the horizontal and vertical offsets. channelId picks the corner: "lefttop",
     * "left_bottom", "rightbottom", or top-right for anything else. Example: a 1920x1080
     * container, a 192x96 watermark, offsets 0.02 (38 px) and "rightbottom" give left 1920-192-38
     * = 1690 and top 1080-96-38 = 946.
     */
    private static ViewGroup.LayoutParams buildMarginParams(int width, int height, int modelWidth, int modelHeight,
                                                            PlayUrlResult playUrlResult) {
        ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(width, height);
        int left = (int) (modelWidth * ValueUtils.parseDouble(playUrlResult.getChannel().getChannelName()));
        int bottom = (int) (modelWidth * ValueUtils.parseDouble(playUrlResult.getChannel().getLogo()));

        if ("lefttop".equalsIgnoreCase(playUrlResult.getChannel().getChannelId())) {
            param.leftMargin = left;
            param.topMargin = bottom;
        } else if ("left_bottom".equalsIgnoreCase(playUrlResult.getChannel().getChannelId())) {
            param.leftMargin = left;
            param.topMargin = modelHeight - height - bottom;
        } else if ("rightbottom".equalsIgnoreCase(playUrlResult.getChannel().getChannelId())) {
            param.leftMargin = modelWidth - width - left;
            param.topMargin = modelHeight - height - bottom;
        } else {
            param.leftMargin = modelWidth - width - left;
            param.topMargin = bottom;
        }
        return param;
    }

    /**
     * Takes the same offsets as margins measured from the chosen corner, with matching gravity, so
     * the container height is not needed here.
     */
    private static ViewGroup.LayoutParams buildFrameParams(int width, int height, int modelWidth, int modelHeight,
                                                           PlayUrlResult playUrlResult) {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width, height);
        int left = (int) (modelWidth * ValueUtils.parseDouble(playUrlResult.getChannel().getChannelName()));
        int bottom = (int) (modelWidth * ValueUtils.parseDouble(playUrlResult.getChannel().getLogo()));

        if ("lefttop".equalsIgnoreCase(playUrlResult.getChannel().getChannelId())) {
            param.leftMargin = left;
            param.topMargin = bottom;
            param.gravity = Gravity.LEFT | Gravity.TOP;
        } else if ("left_bottom".equalsIgnoreCase(playUrlResult.getChannel().getChannelId())) {
            param.leftMargin = left;
            param.bottomMargin = bottom;
            param.gravity = Gravity.LEFT | Gravity.BOTTOM;
        } else if ("rightbottom".equalsIgnoreCase(playUrlResult.getChannel().getChannelId())) {
            param.rightMargin = left;
            param.bottomMargin = bottom;
            param.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        } else {
            param.rightMargin = left;
            param.topMargin = bottom;
            param.gravity = Gravity.RIGHT | Gravity.TOP;
        }
        return param;
    }

    /**
     * Uses FrameLayout params when the container is a FrameLayout, and margin params otherwise,
     * including when config is null.
     */
    private static ViewGroup.LayoutParams buildLayoutParams(ControlContext config,
                                                            int width, int height, int parentWidth, int parentHeight, PlayUrlResult playUrlResult) {
        if (config == null || !(config.getPlayerContainer() instanceof FrameLayout)) {
            return buildMarginParams(width, height, parentWidth, parentHeight, playUrlResult);
        }
        return buildFrameParams(width, height, parentWidth, parentHeight, playUrlResult);
    }

    /**
     * Detaches the watermark from its parent and clears both the view and the flag. After that,
     * attachPlayer2 adds no watermark until attachWatermark runs again. A watermark that has no
     * parent is left in the state.
     */
    public static void removeWatermark(final ControlContext context) {
        if (context != null && context.getViewState() != null) {
            context.post(new Runnable() {
                public void run() {
                    PlayerViewHelper.PlayerViewState state = context.getViewState();
                    if (state.watermarkView != null && state.watermarkView.getParent() != null) {
                        ((ViewGroup) state.watermarkView.getParent()).removeView(state.watermarkView);
                        state.watermarkView = null;
                        state.watermarkVisible = false;
                    }
                }
            });
        }
    }
}
