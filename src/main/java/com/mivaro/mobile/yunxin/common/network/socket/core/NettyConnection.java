/*
 * Wraps a Netty client bootstrap that opens a TCP connection, writes Packet objects to it and
 * hands received packets to one PacketInListener. The constructor's init builds the bootstrap and
 * its per-channel pipeline. connect starts an asynchronous attempt whose listener either stores
 * the channel or falls through AddressManager's list via doConnectOtherHostWhenFailed. The
 * volatile status field is shared by caller threads and Netty's event-loop threads:
 * PacketInBoundHandler updates it from channel callbacks, and setStatus reports changes to
 * StatusEventDispatcher.
 */
package com.mivaro.mobile.yunxin.common.network.socket.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.KeyValueEntity;
import com.mivaro.mobile.yunxin.common.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.common.service.im.socket.StatusEventDispatcher;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.PacketDecoder;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.PacketEncoder;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Status;
import com.mivaro.mobile.yunxin.common.service.im.socket.listener.PacketInListener;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.InetSocketAddress;

/**
 * 对底层库NIO的封装 通过Netty的提供的api建立TCP连接，保存连接，断开连接，发送数据等
 */

public class NettyConnection {
    private static final String TAG = "NettyConnection";

    /**
     * Each method first offers its call to PatchProxy.proxy with this field; when the result is
     * supported, the method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 默认连接超时
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 10 * 1000;

    /**
     * 发包工作线程
     */
    private static final int DEFAULT_WORKER_THREADS = 4;

    /**
     * 底层库netty启动类
     */
    private Bootstrap bootstrap = null;

    /**
     * 当前连接状态
     */
    private volatile Status status = Status.INITIALIZED;

    /**
     * 当前连接的所维持的channel
     */
    private volatile Channel channel;
    /**
     * 负责tcp连接的分配的EventLoopGroup
     */
    private NioEventLoopGroup workerGroup;

    /**
     * 连接返回的connectFuture
     */
    private ChannelFuture channelFuture;

    /**
     * 监听来自服务端的数据
     */
    private PacketInListener listener;
    /**
     * 上一次连接成功的地址
     */
    private KeyValueEntity<String, Integer> lastSuccessHostAddress = null;

    /**
     * 初始化
     */
    public NettyConnection() {
        // connect relies on the bootstrap built here; if init fails before bootstrap is assigned,
        // a later connect hits a NullPointerException inside its try block and ends in EXCEPTION.
        init();
    }

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            SuningLog.i(TAG, "_fun#init");
            bootstrap = new Bootstrap();

            // 10 * 1000 gives a 10 second limit per attempt; when it expires the connect future
            // fails, and the listener in connect moves on to another address.
            bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, DEFAULT_CONNECT_TIMEOUT);
            bootstrap.option(ChannelOption.TCP_NODELAY, true);
            bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
            workerGroup = new NioEventLoopGroup(DEFAULT_WORKER_THREADS);
            bootstrap.group(workerGroup).channel(NioSocketChannel.class).handler(new ChannelInitializer<Channel>() {
                @Override
                public void initChannel(Channel ch) throws Exception {
                    if (PatchProxy.proxy(new Object[]{ch}, this, changeQuickRedirect, false, 40307, new Class[]{Channel.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Netty runs inbound handlers in the order they are added and outbound
                    // handlers in reverse order, so received bytes are unframed before the packet
                    // handlers see them, and written data gets its length prefix last.
                    ChannelPipeline pipeline = ch.pipeline();
                    // 以(整型)字节数组（byte[]）的方式取出数据包传入下一个
                    // handler.在字节数组前面加上 4个字节的长度字段（整型）
                    pipeline.addLast("bytes-en", new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4));
                    // Worked example: for a 20 byte body the prepender writes the length 20 in 4
                    // bytes; the decoder reads it at offset 0 with adjustment 0 and strips those 4
                    // bytes, passing on exactly the 20 byte body.
                    pipeline.addLast("bytes-de", new LengthFieldPrepender(4));
                    // gson和encoder,每次都需要重新建立

                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                    // excludeFieldsWithoutExposeAnnotation makes Gson read and write only fields
                    // marked with @Expose; the encoder and decoder of one channel share this
                    // instance.
                    pipeline.addLast("packet-en", new PacketEncoder(gson));
                    pipeline.addLast("packet-de", new PacketDecoder(gson));
                    // 心跳管理，读写空闲检测
                    pipeline.addLast("idel-handler", new IdleStateHandler(120, 120, 0));
                    // 处理服务端返回来的Packet
                    pipeline.addLast("handler", new PacketInBoundHandler());
                }
            });
        } catch (Exception e) {
            // Both exceptions and Errors are only logged here, so construction still completes and
            // the status reset below still runs.
            SuningLog.e(TAG, "_fun#init:exception = " + e);
        } catch (Error e) {
            SuningLog.e(TAG, "_fun#init: error = " + e);
        }
        // Assigned directly rather than through setStatus, so re-running init resets the state
        // without dispatching an event.
        status = Status.INITIALIZED;
    }


    /**
     * Starts one asynchronous attempt and returns without waiting; the outcome is handled in
     * operationComplete on an event-loop thread, and a failure there may call connect again with
     * another address.
     */
    public void connect(final KeyValueEntity<String, Integer> hostAddress) {
        if (PatchProxy.proxy(new Object[]{hostAddress}, this, changeQuickRedirect, false, 40299, new Class[]{KeyValueEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null address ends in EXCEPTION with a dispatched event and a statistics entry, and no
        // attempt is made.
        if (hostAddress == null) {
            setStatus(Status.EXCEPTION, true);
            if (YXBaseChatService.getInstance() != null) {
                Context context = YXBaseChatService.getInstance().getThat();
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                        "\u4e91\u4fe1\u8fde\u63a5", "", LogStatisticsUtils.getLogCode(
                                "appsocket",
                                "21004"),
                        "\u8fde\u63a5\u5f02\u5e38:\u65e0\u6548\u8fde\u63a5\u5730\u5740,hostAddress is null");
            }
            return;
        }
        SuningLog.w(TAG,
                "_fun#connect:" + "new connect host = " + hostAddress.getKey() + " port = " + hostAddress.getValue());
        status = Status.CONNECTING;
        try {
            // Building the InetSocketAddress resolves the host name on the calling thread; an
            // out-of-range port or a null port value throws here and lands in the catch below.
            channelFuture = bootstrap
                    .connect(new InetSocketAddress(hostAddress.getKey(), hostAddress.getValue()));

            channelFuture.addListener(new ChannelFutureListener() {

                @Override
                public void operationComplete(ChannelFuture channelFuture) throws Exception {
                    if (PatchProxy.proxy(new Object[]{channelFuture}, this, changeQuickRedirect, false, 40308, new Class[]{ChannelFuture.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (channelFuture == null) {
                        SuningLog.e(TAG, "Connect failed:channel future is null");
                        doConnectOtherHostWhenFailed(hostAddress);
                        return;
                    }

                    // The channel and the last good address are stored here; ESTABLISHED is set by
                    // PacketInBoundHandler.channelActive, not in this branch.
                    if (channelFuture.isSuccess()) {
                        channel = channelFuture.channel();
                        SuningLog.i(TAG, "Connect successful :channelFuture host = " + channel.remoteAddress().toString());
                        // 连接成功,保存一下最后成功的地址
                        lastSuccessHostAddress = hostAddress;
                    } else if (channelFuture.isCancelled()) {
                        // close() cancelled it: no other host is tried, and the attempt no longer
                        // counts as connecting, so a later connect is not refused. Like CONNECTING,
                        // this is set quietly, and only while no newer attempt has started.
                        SuningLog.w(TAG, "Connect cancelled");
                        if (channelFuture == NettyConnection.this.channelFuture) {
                            setStatus(Status.CLOSED, false);
                        }
                    } else {
                        SuningLog.e(TAG, "Connect failed:channel future is failed");
                        channelFuture.cause().printStackTrace();
                        // The channel from the failed attempt is closed before the next address is
                        // tried, and the statistics entry is recorded only after that retry has
                        // been started.
                        channelFuture.channel().close();
                        doConnectOtherHostWhenFailed(hostAddress);
                        if (channelFuture != null && channelFuture.cause() != null) {
                            if (YXBaseChatService.getInstance() != null) {
                                Context context = YXBaseChatService.getInstance().getThat();
                                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                                        "\u4e91\u4fe1\u8fde\u63a5", "",
                                        LogStatisticsUtils
                                                .getLogCode("appsocket",
                                                        "21005"),
                                        "\u8fde\u63a5\u5f02\u5e38:\u8fde\u63a5\u9519\u8bef,connected error message" + channelFuture.cause().getMessage());
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Only exceptions thrown while starting the attempt reach here; failures after it
            // starts go through the listener. Unlike that path, this one does not try another
            // address.
            SuningLog.e(TAG, "_fun#connect:" + e);
            setStatus(Status.EXCEPTION, true);
            if (YXBaseChatService.getInstance() != null) {
                Context context = YXBaseChatService.getInstance().getThat();
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                        "\u4e91\u4fe1\u8fde\u63a5", "",
                        LogStatisticsUtils.getLogCode("appsocket",
                                "21005"),
                        "\u8fde\u63a5\u5f02\u5e38:\u5efa\u8fde\u9519\u8bef,Init exception:" + (null == e ? "" : e.getMessage()));
            }
        }
    }

    /**
     * 连接失败后，优先重连上次成功的地址，否则换下一个地址再连，没有可用地址时置为异常状态
     */
    private void doConnectOtherHostWhenFailed(KeyValueEntity<String, Integer> connectFailedAddress) {
        // Worked trace with a ten-entry list A to J: if lastSuccessHostAddress is C and E fails, C
        // is tried again; if C then fails, it is cleared and AddressManager gives D; when J fails
        // with nothing remembered, getAddress returns null and the status becomes EXCEPTION.
        if (PatchProxy.proxy(new Object[]{connectFailedAddress}, this, changeQuickRedirect, false, 40300, new Class[]{KeyValueEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#doConnectOtherHostWhenFailed : connectFailedAddress =  " + connectFailedAddress);
        SuningLog.i(TAG, "_fun#doConnectOtherHostWhenFailed : lastSuccessHostAddress =  " + lastSuccessHostAddress);

        // Clearing the remembered address when it is the one that just failed stops the same dead
        // address from being retried over and over.
        if (lastSuccessHostAddress != null && lastSuccessHostAddress.equals(connectFailedAddress)) {
            lastSuccessHostAddress = null;
        }

        if (lastSuccessHostAddress != null) {
            connect(lastSuccessHostAddress);
            return;
        }

        KeyValueEntity<String, Integer> next = AddressManager.getAddress(connectFailedAddress);

        SuningLog.i(TAG, "_fun#doConnectOtherHostWhenFailed : get bakAddress =  " + next);

        if (next == null) {
            setStatus(Status.EXCEPTION, true);
        } else {
            connect(next);
        }
    }

    /**
     * 断开连接
     */

    public void disconnect() {
        // Acts only on a channel stored by a successful connect; the field is kept, so send and
        // isActive then see that channel's own inactive state.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40301, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#disconnect");
        if (channel != null) {
            channel.disconnect();
        }
    }

    /**
     * 关闭当前链接
     */

    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#close");
        // A pending attempt is cancelled first, which the listener's cancelled branch handles;
        // closing an active channel then leads Netty to call channelInactive, which sets CLOSED
        // with an event.
        if (channelFuture != null) {
            channelFuture.cancel(true);
        }
        if (channel != null) {
            channel.close();
        }
    }

    /**
     * 发包
     */

    public boolean send(Packet<?> packet) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 40303, new Class[]{Packet.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (packet == null) {
            SuningLog.e(TAG, "Send invaild packet!");
            return false;
        }
        // Returns false instead of queueing when there is no channel, it is not active, or its
        // pending outbound bytes exceed Netty's high-water mark; true means only that the write
        // was queued, because the writeAndFlush future is not checked.
        if (channel == null || !channel.isActive() || !channel.isWritable()) {
            return false;
        }
        channel.writeAndFlush(packet);
        return true;
    }

    /**
     * 连接是否已经建立
     */

    public boolean isConnected() {
        // Reads the status only: after an idle event sets IDLE, this returns false while the
        // channel may still be open, which is what isActive checks instead.
        return status == Status.ESTABLISHED;
    }

    /**
     * channel是否活跃
     */

    public boolean isActive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40304, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return channel != null && channel.isActive() && channel.isWritable();
    }

    /**
     * 连接未建立时，正在连接中
     */

    public boolean isConnecting() {
        return status == Status.CONNECTING;
    }

    /**
     * 给bootStrap增加选项
     */

    public void addOption(ChannelOption<Object> key, Object value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 40305, new Class[]{ChannelOption.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bootstrap.option(key, value);
    }

    /**
     * 获取当前链接的状态
     */
    public Status getStatus() {
        return status;
    }

    /**
     * 设置当前链接的状态
     */

    public synchronized void setStatus(Status status, boolean isSend) {
        if (PatchProxy.proxy(new Object[]{status, new Byte(isSend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40306, new Class[]{Status.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only a change of value is logged and dispatched, so repeated idle events report IDLE
        // once.
        if (this.status != status) {
            SuningLog.i(TAG, "Connect status : set status = " + status);
            this.status = status;
            if (isSend) {
                StatusEventDispatcher.getInstance().dispatch(this.status);
            }
        }
    }

    /**
     * this class used for receive data from server.
     */
    public class PacketInBoundHandler extends ChannelInboundHandlerAdapter {

        /**
         * A new instance is added to each channel; as an inner class it updates the status of the
         * enclosing connection.
         */
        @Override
        public void channelActive(ChannelHandlerContext ctx) throws Exception {
            if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 40309, new Class[]{ChannelHandlerContext.class}, Void.TYPE).isSupported) {
                return;
            }
            SuningLog.i(TAG, "Channel connect success");
            // Within this class ESTABLISHED is set only here, once the channel is active, and it
            // is dispatched to StatusEventDispatcher.
            setStatus(Status.ESTABLISHED, true);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 40310, new Class[]{ChannelHandlerContext.class}, Void.TYPE).isSupported) {
                return;
            }
            SuningLog.e(TAG, "Channel closed");
            // Fires for any channel closed after being active, including the close in
            // exceptionCaught, so after an exception the final status is CLOSED, with both events
            // dispatched.
            setStatus(Status.CLOSED, true);
            ctx.close();
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            if (PatchProxy.proxy(new Object[]{ctx, msg}, this, changeQuickRedirect, false, 40311, new Class[]{ChannelHandlerContext.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            SuningLog.i(TAG, "Channel read new message");
            // Only objects already decoded into Packet reach the listener; the cast to
            // Packet<Map<String, ?>> is not checked at run time because generic types are erased.
            if (msg instanceof Packet) {
                Packet<?> data = (Packet<?>) msg;
                if (listener != null) {
                    listener.onPacket((Packet<java.util.Map<String, ?>>) data);
                } else {
                    SuningLog.w(TAG, "Channel read new message but the listener is null");
                }
            } else {
                SuningLog.w(TAG, "Channel read new message but the format not right");
            }
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object event) throws Exception {
            if (PatchProxy.proxy(new Object[]{ctx, event}, this, changeQuickRedirect, false, 40312, new Class[]{ChannelHandlerContext.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // IdleStateHandler(120, 120, 0) raises READER_IDLE after 120 seconds without a read
            // and WRITER_IDLE after 120 seconds without a write; the 0 turns off the combined
            // check.
            if (IdleStateEvent.class.isAssignableFrom(event.getClass())) {
                IdleStateEvent e = (IdleStateEvent) event;
                // Either kind moves the status to IDLE, so isConnected turns false, but the
                // channel is not closed here.
                if (IdleState.READER_IDLE == e.state() || IdleState.WRITER_IDLE == e.state()) {
                    SuningLog.w(TAG, "Channel change to idel state");
                    setStatus(Status.IDLE, true);
                }
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
            if (PatchProxy.proxy(new Object[]{ctx, cause}, this, changeQuickRedirect, false, 40313, new Class[]{ChannelHandlerContext.class, Throwable.class}, Void.TYPE).isSupported) {
                return;
            }
            SuningLog.e(TAG, "Channel happend exception : " + cause);
            setStatus(Status.EXCEPTION, true);
            ctx.close();
            if (YXBaseChatService.getInstance() != null) {
                Context context = YXBaseChatService.getInstance().getThat();
                if (cause != null) {
                    String message = cause.getMessage();
                    // The statistics entry is skipped for an empty message or one starting with
                    // the connection-abort text, but the status has already become EXCEPTION
                    // either way.
                    if (!TextUtils.isEmpty(message) && !message.startsWith("Software caused connection abort")) {
                        LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                                "\u4e91\u4fe1\u8fde\u63a5", "",
                                LogStatisticsUtils
                                        .getLogCode("appsocket",
                                                "21005"),
                                "\u8fde\u63a5\u5f02\u5e38:\u5173\u95ed\u9519\u8bef,exceptionCaught:" + message);
                    }
                }
            }
        }
    }

    /**
     * 添加一个监听
     */

    public void addPacketListener(PacketInListener listener) {
        // A single listener is kept: a new non-null one replaces the previous one, and null is
        // ignored.
        if (listener == null || this.listener == listener) {
            return;
        }
        this.listener = listener;
    }

    /**
     * 去掉一个监听
     */

    public void removePacketListener(PacketInListener listener) {
        // Clears the slot only for the same instance, so removing an old listener does not drop a
        // newer one.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * 获取上次连接成功的地址
     */
    public KeyValueEntity<String, Integer> getLastSuccessHostAddress() {
        return lastSuccessHostAddress;
    }
}
