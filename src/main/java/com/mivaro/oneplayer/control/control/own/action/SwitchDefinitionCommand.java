/*
 * Switches the stream to a requested definition. It records the switch in the flow manager and
 * skips any work when the current file type already matches. Otherwise it asks the carrier with
 * its flag set to true, and once the carrier is ready it swaps the file type and starts a stream
 * switch.
 */
package com.mivaro.oneplayer.control.control.own.action;

import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.carrier.CarrierRequest;
import com.mivaro.oneplayer.control.control.own.playflow.PlayFlowHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class SwitchDefinitionCommand extends AdAction {
    
    /**
     * Compared with the play info's file type and written into it once the carrier is ready.
     */
    private final int definition;
    private final String code;
    
    public SwitchDefinitionCommand(ControlContext controller, int definition, String code) {
        super(controller);
        this.definition = definition;
        this.code = code;
    }

	@Override
    public void execute2() {
        if(controller==null || controller.getPlayInfo()==null){ return;}
        // The switch is recorded before the equality check, so even a no-op request reaches the
        // flow manager.
        controller.getFlowManager().enterPlaybackFlow(2, controller.getPlayInfo().getFileType(), definition);
        
        final PlayInfo info = controller.getPlayInfo();
        if (info.getFileType() == definition) {//相同清晰度控制
            LogUtils.info("control 切换的码流和之前一样，不做操作。码流参数："+definition);
            return;
        }
        controller.getCarrier().request(controller.getContext(),
                controller.getPlayUrlResult().getStreamIds(), info, controller.getConfig(), true,
                new CarrierRequest(controller, new CarrierRequest.CarrierCallback() {
                @Override
                public void onCarrierReady(long retain) {
                    // The old file type is read before setFileType so startStreamSwitch gets the
                    // previous one. Live content passes an empty position, and other content
                    // passes the current position as a decimal string, for example 120000 becomes
                    // "120000".
                    int fileType = info.getFileType();
                    String uid = info.getExtraInfo();
                    info.setFileType(definition);
                    PlayFlowHelper.startStreamSwitch(controller.isLive()?"":String.valueOf(controller.getCurrentPosition()), controller,fileType, uid);
                }
                }),PlayFlowHelper.resolveSourceType(controller));
    }
    
}
