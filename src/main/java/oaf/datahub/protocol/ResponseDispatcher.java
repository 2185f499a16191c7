/*
 * Takes device responses that arrive as ApiMessage events, matches the first two bytes of each
 * instruction against the command codes in PackageUtils, and republishes the payload on the
 * default EventBus wrapped in a typed result entity. Many branches publish only while the static
 * apiLibrary flag is true, so setApiLibrary(true) must be called before the response arrives for
 * those results to reach subscribers. The other branches publish in either mode, and a few matched
 * commands are deliberately ignored. Private helpers build the card, battery, echo and IC track
 * results, substituting a default value or an error entity when the payload is empty, the wrong
 * length, or fails to parse.
 */
package oaf.datahub.protocol;

import com.nexgo.common.ByteUtils;
import com.nexgo.common.LogUtils;
import com.nexgo.oaf.api.cardReader.CardInfoEntity;
import com.nexgo.oaf.api.common.APIResultEntity;
import com.nexgo.oaf.api.common.EchoInfo;
import com.nexgo.oaf.api.display.DisplayMultiLineResult;
import com.nexgo.oaf.api.display.DisplayQRCodeResult;
import com.nexgo.oaf.api.emv.EmvProcessCompleteResultEntity;
import com.nexgo.oaf.api.emv.SetTlvResultEntity;
import com.nexgo.oaf.api.iccard.ApduResultEntity;
import com.nexgo.oaf.api.iccard.ICCardStateEntity;
import com.nexgo.oaf.api.iccard.IcTrackInfoEntity;
import com.nexgo.oaf.api.iccard.PowerOnResultEntity;
import com.nexgo.oaf.api.pinpad.AuthInfoEntity;
import com.nexgo.oaf.api.pinpad.CalculationMacEntity;
import com.nexgo.oaf.api.pinpad.DeviceTwentyOneEntity;
import com.nexgo.oaf.api.pinpad.InputAmountEntity;
import com.nexgo.oaf.api.pinpad.InputPinEntity;
import com.nexgo.oaf.api.pinpad.InputTextEntity;
import com.nexgo.oaf.api.printer.PrinterResultEntity;
import com.nexgo.oaf.api.storage.DeleteRecordEntity;
import com.nexgo.oaf.api.storage.ResultRecordEntity;
import com.nexgo.oaf.api.storage.WriteRecordEntity;
import com.nexgo.oaf.api.terminal.BatteryInfoEntity;
import com.nexgo.oaf.api.terminal.DateTimeEntity;
import com.nexgo.oaf.api.terminal.ResultUpdateAppFirmwareEntity;
import com.nexgo.oaf.api.terminal.ResultVarL0Entity;
import com.nexgo.oaf.api.terminal.SetTerminalInfoEntity;
import com.nexgo.oaf.api.terminal.TerminalInfoEntity;
import com.nexgo.oaf.api.terminal.TerminalTradeEntity;

import emv.pboc.result.PbocOptionResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResponseDispatcher {
    /**
     * Static, so one setting applies to every dispatcher instance and is read again on each
     * message. It is false by default, and branches that test it then consume the response without
     * posting anything.
     */
    public static boolean apiLibrary = false;

    /**
     * 设置当前使用的是否为API的Aar进行调用
     */
    public static void setApiLibrary(boolean enable) {
        // Only affects messages dispatched after the call; responses already handled while the
        // flag was false are not posted again.
        apiLibrary = enable;
    }

    /**
     * BACKGROUND mode keeps the parsing and re-posting below off the main thread. Each entity
     * posted from here is delivered to its own subscribers according to their own thread modes.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ApiMessage message) {
        // Only bytes 0 and 1 are compared, so the instruction must hold at least two bytes. The
        // first matching branch wins, so two commands sharing their first two bytes would always
        // resolve to the earlier branch.
        byte[] instruction = message.getInstruction();
        // Most branches read receiveData.length, so a non-null array is expected. Only the
        // CMD_GET_TWENTYONE_INFO branch tolerates null, by passing a length of 0.
        byte[] receiveData = message.getReceiveData();
        // The instruction is logged as hex with spaces between bytes, and the payload below as
        // continuous hex.
        LogUtils.debug("get instruction:{}", ByteUtils.byteArray2HexStringWithSpace(instruction));
        LogUtils.debug("get receiveData:{}", ByteUtils.byteArray2HexString(receiveData));
        LogUtils.debug("is_api_library:{}", apiLibrary);

        // 刷卡
        if (instruction[0] == PackageUtils.CMD_CARD_CHECK[0] && instruction[1] == PackageUtils.CMD_CARD_CHECK[1]) {
            // Card data is posted only in API-library mode. Otherwise the response is dropped
            // after logging.
            if (apiLibrary) {
                postCardInfo(receiveData);
            }
        }
        // 检测IC卡，获取IC卡在位信息
        else if (instruction[0] == PackageUtils.CMD_ICC_GET_STATE[0] && instruction[1] == PackageUtils.CMD_ICC_GET_STATE[1]) {
            if (apiLibrary) {
                EventBus.getDefault().post(new ICCardStateEntity(receiveData));
            }
        }
        // IC卡上电复位
        else if (instruction[0] == PackageUtils.CMD_ICC_POWER_ON[0] && instruction[1] == PackageUtils.CMD_ICC_POWER_ON[1]) {
            if (apiLibrary) {
                EventBus.getDefault().post(new PowerOnResultEntity(receiveData));
            }
        }
        // IC卡发送APDU指令
        else if (instruction[0] == PackageUtils.CMD_ICC_SEND_APDU[0] && instruction[1] == PackageUtils.CMD_ICC_SEND_APDU[1]) {
            if (apiLibrary) {
                EventBus.getDefault().post(new ApduResultEntity(receiveData));
            }
        }
        // 获取设备电池信息
        else if (instruction[0] == PackageUtils.CMD_GET_BAT[0] && instruction[1] == PackageUtils.CMD_GET_BAT[1]) {
            if (apiLibrary) {
                postBatteryInfo(receiveData);
            }
        }
        // 获取设备信息
        else if (instruction[0] == PackageUtils.CMD_DEVICE_GET_INFO[0] && instruction[1] == PackageUtils.CMD_DEVICE_GET_INFO[1]) {
            // Posted whatever the apiLibrary flag says, like every branch below that does not test
            // it.
            EventBus.getDefault().post(new TerminalInfoEntity(receiveData));
        }
        // 回显
        else if (instruction[0] == PackageUtils.CMD_TERMINAL_ECHO[0] && instruction[1] == PackageUtils.CMD_TERMINAL_ECHO[1]) {
            // Delegates to postEcho, which wraps the payload unchanged.
            postEcho(receiveData);
        }
        // 安全认证
        else if (instruction[0] == PackageUtils.CMD_AUTH[0] && instruction[1] == PackageUtils.CMD_AUTH[1]) {
            EventBus.getDefault().post(new AuthInfoEntity(receiveData));
        }
        // 蓝牙模块电源管理操作
        else if (instruction[0] == PackageUtils.CMD_OP_BT[0] && instruction[1] == PackageUtils.CMD_OP_BT[1]) {
            // 不做处理
        }
        // 获取时间
        else if (instruction[0] == PackageUtils.CMD_GET_DEVICE_TIME[0] && instruction[1] == PackageUtils.CMD_GET_DEVICE_TIME[1]) {
            // The time result is gated on API-library mode, like the card, IC and battery results
            // above.
            if (apiLibrary) {
                EventBus.getDefault().post(new DateTimeEntity(receiveData));
            }
        }
        // 读取IC卡磁道信息
        else if (instruction[0] == PackageUtils.CMD_CARD_IC_TRACK[0] && instruction[1] == PackageUtils.CMD_CARD_IC_TRACK[1]) {
            if (apiLibrary) {
                // handleIcTrack posts either a track entity or a card error entity, never both.
                handleIcTrack(receiveData);
            }
        }
        // 显示多行信息
        else if (instruction[0] == PackageUtils.CMD_SHOW_MULTI_LINE[0] && instruction[1] == PackageUtils.CMD_SHOW_MULTI_LINE[1]) {
            // Always reports success (true) without reading receiveData, so the payload content
            // cannot turn this into a failure.
            EventBus.getDefault().post(new DisplayMultiLineResult(true));
        }
        // 设备拓展应用程序固件升级
        else if (instruction[0] == PackageUtils.CMD_TERMINAL_UPDATE_APP_FIRMWARE[0] && instruction[1] == PackageUtils.CMD_TERMINAL_UPDATE_APP_FIRMWARE[1]) {
            // The firmware-update and file-download results are built from the raw payload in
            // either mode.
            EventBus.getDefault().post(new ResultUpdateAppFirmwareEntity(receiveData));
        }
        // 下载文件
        else if (instruction[0] == PackageUtils.CMD_DOWNLOAD_FILE[0] && instruction[1] == PackageUtils.CMD_DOWNLOAD_FILE[1]) {
            EventBus.getDefault().post(new ResultVarL0Entity(receiveData));
        }
        // 设定公钥
        else if (instruction[0] == PackageUtils.CMD_TERMINAL_SET_PUBLIC_KEY[0] && instruction[1] == PackageUtils.CMD_TERMINAL_SET_PUBLIC_KEY[1]) {
            // APIResultEntity receives the whole payload, its length and an enum tag. One entity
            // class therefore serves many commands, and subscribers tell them apart by the tag.
            EventBus.getDefault().post(new APIResultEntity(receiveData, receiveData.length, APIResultEntity.InstructionEmum.SET_PUBLIC_KEY));
        }
        // 设定AID
        else if (instruction[0] == PackageUtils.CMD_TERMINAL_SET_AID[0] && instruction[1] == PackageUtils.CMD_TERMINAL_SET_AID[1]) {
            EventBus.getDefault().post(new APIResultEntity(receiveData, receiveData.length, APIResultEntity.InstructionEmum.SET_AID));
        }
        // 更新主密钥
        else if (instruction[0] == PackageUtils.CMD_DEVICE_UPDATE_MASTER_KEY[0] && instruction[1] == PackageUtils.CMD_DEVICE_UPDATE_MASTER_KEY[1]) {
            EventBus.getDefault().post(new APIResultEntity(receiveData, receiveData.length, APIResultEntity.InstructionEmum.UPDATE_MASTER_KEY));
        }
        // 更新加密主密钥
        else if (instruction[0] == PackageUtils.CMD_DEVICE_UPDATE_ENC_MASTER_KEY[0] && instruction[1] == PackageUtils.CMD_DEVICE_UPDATE_ENC_MASTER_KEY[1]) {
            EventBus.getDefault().post(new APIResultEntity(receiveData, receiveData.length, APIResultEntity.InstructionEmum.UPDATE_ENC_MASTER_KEY));
        }
        // 更新PIN/MAC密钥
        else if (instruction[0] == PackageUtils.CMD_DEVICE_UPDATE_WORKING_KEY[0] && instruction[1] == PackageUtils.CMD_DEVICE_UPDATE_WORKING_KEY[1]) {
            EventBus.getDefault().post(new APIResultEntity(receiveData, receiveData.length, APIResultEntity.InstructionEmum.UPDATE_WORKING_KEY));
        } else if (instruction[0] == PackageUtils.CMD_DEVICE_CHECK_MAC[0] && instruction[1] == PackageUtils.CMD_DEVICE_CHECK_MAC[1]) {
            //校验MAC,不做处理
        } else if (instruction[0] == PackageUtils.CMD_DEVICE_SET_PK_CERTIFICATE[0] && instruction[1] == PackageUtils.CMD_DEVICE_SET_PK_CERTIFICATE[1]) {
            //设置公钥证书,不做处理
        } else if (instruction[0] == PackageUtils.CMD_DEVICE_DESBYTMSKEY[0] && instruction[1] == PackageUtils.CMD_DEVICE_DESBYTMSKEY[1]) {
            // Posted with the DEVICE_DESBYTMSKEY tag, unlike the neighbouring MAC-check and
            // certificate commands, which are matched only so that nothing is posted.
            EventBus.getDefault().post(new APIResultEntity(receiveData, receiveData.length, APIResultEntity.InstructionEmum.DEVICE_DESBYTMSKEY));
        } else if (instruction[0] == PackageUtils.CMD_PBOC_START_PBOC_OPTION[0] && instruction[1] == PackageUtils.CMD_PBOC_START_PBOC_OPTION[1]) {
            // PBOC and qPBOC responses share PbocOptionResult and differ only in this flag.
            PbocOptionResult pbocOptionResult = new PbocOptionResult(receiveData);
            // The flag is set before posting, so subscribers never see an object with the flag
            // unset.
            pbocOptionResult.setQpboc(false);
            //开始PBOC流程
            EventBus.getDefault().post(pbocOptionResult);
        } else if (instruction[0] == PackageUtils.CMD_PBOC_SECOND_AUTHORIZE[0] && instruction[1] == PackageUtils.CMD_PBOC_SECOND_AUTHORIZE[1]) {
            // The second-authorisation response has its own entity type rather than a
            // PbocOptionResult.
            EventBus.getDefault().post(new EmvProcessCompleteResultEntity(receiveData));
        } else if (instruction[0] == PackageUtils.CMD_TERMINAL_SET_ATTRIBUTE[0] && instruction[1] == PackageUtils.CMD_TERMINAL_SET_ATTRIBUTE[1]) {
            EventBus.getDefault().post(new SetTlvResultEntity(receiveData));
        } else if (instruction[0] == PackageUtils.CMD_TERMINAL_GET_ATTRIBUTE[0] && instruction[1] == PackageUtils.CMD_TERMINAL_GET_ATTRIBUTE[1]) {
            // Getting a terminal attribute reuses APIResultEntity, while setting one posts a
            // SetTlvResultEntity.
            EventBus.getDefault().post(new APIResultEntity(receiveData, receiveData.length, APIResultEntity.InstructionEmum.GET_TERMINAL_ATTRIBUTE));
        } else if (instruction[0] == PackageUtils.CMD_DEVICE_CALCULATION_MAC[0] && instruction[1] == PackageUtils.CMD_DEVICE_CALCULATION_MAC[1]) {
            //计算MAC
            EventBus.getDefault().post(new CalculationMacEntity(receiveData));
        } else if (instruction[0] == PackageUtils.CMD_PERIPHERAL_INPUT_PIN[0] && instruction[1] == PackageUtils.CMD_PERIPHERAL_INPUT_PIN[1]) {
            // The PIN, amount and text input results each get their own entity type, so
            // subscribers can wait for one kind without filtering by a tag.
            EventBus.getDefault().post(new InputPinEntity(receiveData));
        } else if (instruction[0] == PackageUtils.CMD_PERIPHERAL_INPUT_MONEY[0] && instruction[1] == PackageUtils.CMD_PERIPHERAL_INPUT_MONEY[1]) {
            EventBus.getDefault().post(new InputAmountEntity(receiveData));
        } else if (instruction[0] == PackageUtils.CMD_PERIPHERAL_INPUT_TEXT[0] && instruction[1] == PackageUtils.CMD_PERIPHERAL_INPUT_TEXT[1]) {
            EventBus.getDefault().post(new InputTextEntity(receiveData));
        } else if (instruction[0] == PackageUtils.CMD_CHECK_KEY[0] && instruction[1] == PackageUtils.CMD_CHECK_KEY[1]) {
            //校验密钥,不做处理
        } else if (instruction[0] == PackageUtils.CMD_PBOC_START_QPBOC_OPTION[0] && instruction[1] == PackageUtils.CMD_PBOC_START_QPBOC_OPTION[1]) {
            //开始qPBOC处理流程
            PbocOptionResult pbocOptionResult = new PbocOptionResult(receiveData);
            // Marked as qPBOC so that subscribers handling both flows can branch on isQpboc-style
            // state instead of on a separate event type.
            pbocOptionResult.setQpboc(true);
            EventBus.getDefault().post(pbocOptionResult);
        } else if (instruction[0] == PackageUtils.CMD_DEVICE_DATA_ENCRYANDDECRYPT[0] && instruction[1] == PackageUtils.CMD_DEVICE_DATA_ENCRYANDDECRYPT[1]) {
            EventBus.getDefault().post(new APIResultEntity(receiveData, receiveData.length, APIResultEntity.InstructionEmum.DATA_ENCRY_AND_DECRYPT));
        } else if (instruction[0] == PackageUtils.CMD_RECORD_GET_RECORD[0] && instruction[1] == PackageUtils.CMD_RECORD_GET_RECORD[1]) {
            // Record read, write and delete each map to their own entity and are posted in either
            // mode.
            EventBus.getDefault().post(new ResultRecordEntity(receiveData));
        } else if (instruction[0] == PackageUtils.CMD_RECORD_WRITE_RECORD[0] && instruction[1] == PackageUtils.CMD_RECORD_WRITE_RECORD[1]) {
            EventBus.getDefault().post(new WriteRecordEntity(receiveData));
        } else if (instruction[0] == PackageUtils.CMD_RECORD_DELETE_RECRD[0] && instruction[1] == PackageUtils.CMD_RECORD_DELETE_RECRD[1]) {
            EventBus.getDefault().post(new DeleteRecordEntity(receiveData));
        } else if (instruction[0] == PackageUtils.CMD_PRINT_INIT[0] && instruction[1] == PackageUtils.CMD_PRINT_INIT[1]) {
            // Every printer command posts PrinterResultEntity with a distinct INSTRUCTION tag and
            // the full payload length.
            EventBus.getDefault().post(new PrinterResultEntity(receiveData, receiveData.length, PrinterResultEntity.INSTRUCTION.CMD_PRINT_INIT));
        } else if (instruction[0] == PackageUtils.CMD_PRINT_INFO[0] && instruction[1] == PackageUtils.CMD_PRINT_INFO[1]) {
            EventBus.getDefault().post(new PrinterResultEntity(receiveData, receiveData.length, PrinterResultEntity.INSTRUCTION.CMD_PRINT_INFO));
        } else if (instruction[0] == PackageUtils.CMD_PRINT_GET_STATE[0] && instruction[1] == PackageUtils.CMD_PRINT_GET_STATE[1]) {
            EventBus.getDefault().post(new PrinterResultEntity(receiveData, receiveData.length, PrinterResultEntity.INSTRUCTION.CMD_PRINT_GET_STATE));
        } else if (instruction[0] == PackageUtils.CMD_PRINT_WRITE_CONTENT[0] && instruction[1] == PackageUtils.CMD_PRINT_WRITE_CONTENT[1]) {
            EventBus.getDefault().post(new PrinterResultEntity(receiveData, receiveData.length, PrinterResultEntity.INSTRUCTION.CMD_PRINT_WRITE_CONTENT));
        } else if (instruction[0] == PackageUtils.CMD_PRINT_SET_SPACE_LINE[0] && instruction[1] == PackageUtils.CMD_PRINT_SET_SPACE_LINE[1]) {
            EventBus.getDefault().post(new PrinterResultEntity(receiveData, receiveData.length, PrinterResultEntity.INSTRUCTION.CMD_PRINT_SET_SPACE_LINE));
        } else if (instruction[0] == PackageUtils.CMD_PRINT_SET_CONCENTRATION[0] && instruction[1] == PackageUtils.CMD_PRINT_SET_CONCENTRATION[1]) {
            EventBus.getDefault().post(new PrinterResultEntity(receiveData, receiveData.length, PrinterResultEntity.INSTRUCTION.CMD_PRINT_SET_CONCENTRATION));
        } else if (instruction[0] == PackageUtils.CMD_GET_TWENTYONE_INFO[0] && instruction[1] == PackageUtils.CMD_GET_TWENTYONE_INFO[1]) {
            // The only branch that checks for a null payload; a null payload is passed through
            // with length 0.
            EventBus.getDefault().post(new DeviceTwentyOneEntity(receiveData, receiveData != null ? receiveData.length : 0));
        } else if (instruction[0] == PackageUtils.CMD_SET_TERMINAL_INFO[0] && instruction[1] == PackageUtils.CMD_SET_TERMINAL_INFO[1]) {
            // Terminal info set/get and the QR-code display result below are posted only in
            // API-library mode.
            if (apiLibrary) {
                EventBus.getDefault().post(new SetTerminalInfoEntity(receiveData));
            }
        } else if (instruction[0] == PackageUtils.CMD_GET_TERMINAL_INFO[0] && instruction[1] == PackageUtils.CMD_GET_TERMINAL_INFO[1]) {
            if (apiLibrary) {
                EventBus.getDefault().post(new TerminalTradeEntity(receiveData));
            }
        } else if (instruction[0] == PackageUtils.CMD_DISPLAY_QRCODE[0] && instruction[1] == PackageUtils.CMD_DISPLAY_QRCODE[1]) {
            if (apiLibrary) {
                EventBus.getDefault().post(new DisplayQRCodeResult(receiveData));
            }
        } else if (instruction[0] == PackageUtils.CMD_DUKPT_KSN_INCREASE[0] && instruction[1] == PackageUtils.CMD_DUKPT_KSN_INCREASE[1]) {
            if (apiLibrary) {
                // Passes a fixed length of 1 instead of the payload length. The current-KSN,
                // inject and beeper branches do the same, while encrypt and RSA public key pass
                // the full length.
                EventBus.getDefault().post(new APIResultEntity(receiveData, 1, APIResultEntity.InstructionEmum.DUKPT_KSN_INCREASE));
            }
        } else if (instruction[0] == PackageUtils.CMD_DUKPT_CURRENT_KSN[0] && instruction[1] == PackageUtils.CMD_DUKPT_CURRENT_KSN[1]) {
            if (apiLibrary) {
                EventBus.getDefault().post(new APIResultEntity(receiveData, 1, APIResultEntity.InstructionEmum.DUKPT_CURRENT_KSN));
            }
        } else if (instruction[0] == PackageUtils.CMD_DUKPT_ENCRYPT[0] && instruction[1] == PackageUtils.CMD_DUKPT_ENCRYPT[1]) {
            if (apiLibrary) {
                // Uses the full payload length, unlike the neighbouring DUKPT branches.
                EventBus.getDefault().post(new APIResultEntity(receiveData, receiveData.length, APIResultEntity.InstructionEmum.DUKPT_ENCRYPT));
            }
        } else if (instruction[0] == PackageUtils.CMD_DUKPT_INJECT_KEY[0] && instruction[1] == PackageUtils.CMD_DUKPT_INJECT_KEY[1]) {
            if (apiLibrary) {
                EventBus.getDefault().post(new APIResultEntity(receiveData, 1, APIResultEntity.InstructionEmum.DUKPT_INJECT));
            }
        } else if (instruction[0] == PackageUtils.CMD_DUKPT_GET_RSA_PUBLIC_KEY[0] && instruction[1] == PackageUtils.CMD_DUKPT_GET_RSA_PUBLIC_KEY[1]) {
            if (apiLibrary) {
                EventBus.getDefault().post(new APIResultEntity(receiveData, receiveData.length, APIResultEntity.InstructionEmum.RSA_PUBLIC_KEY));
            }
        } else if (instruction[0] == PackageUtils.CMD_CONTORL_BEEPER[0] && instruction[1] == PackageUtils.CMD_CONTORL_BEEPER[1]) {
            if (apiLibrary) {
                EventBus.getDefault().post(new APIResultEntity(receiveData, 1, APIResultEntity.InstructionEmum.BEEPER));
            }
        }
    }

    /**
     * 发送设备返回的刷卡的所有数据
     *
     * @param receiveData 映射实体进行返回的卡相关信息
     */
    private void postCardInfo(byte[] receiveData) {
        // An empty payload is replaced with the single byte '1' before it reaches CardInfoEntity,
        // so the constructor never receives a zero-length array.
        if (receiveData.length == 0) {
            receiveData = new byte[]{'1'};
        }

        // The entity is built from the possibly substituted array. A caller's empty array is left
        // unmodified, because only the local reference is reassigned.
        CardInfoEntity cardInfoEntity = new CardInfoEntity(receiveData);
        EventBus.getDefault().post(cardInfoEntity);
    }

    /**
     * 返回设备电量的数据
     */
    private void postBatteryInfo(byte[] receiveData) {
        // A fresh entity is posted on every call, so subscribers never share state between battery
        // responses.
        BatteryInfoEntity batteryInfoEntity = new BatteryInfoEntity();
        // Only a payload of exactly three bytes is parsed. Bytes 0 and 1 are combined by
        // ByteUtils.byte2int into the millivolt value, and byte 2 is the state.
        if (receiveData.length == 3) {
            //电量的数据有三个字节
            batteryInfoEntity.setmV(ByteUtils.byte2int(receiveData[0], receiveData[1]));
            batteryInfoEntity.setState(receiveData[2]);
        } else {
            // Any other length, including 0, 2 or 4, yields 0 mV and state 0x01 rather than a
            // partial parse, so a malformed reply still produces exactly one battery event.
            batteryInfoEntity.setmV(0x00);
            batteryInfoEntity.setState((byte) 0x01);
        }
        EventBus.getDefault().post(batteryInfoEntity);
    }

    /**
     * 回显数据
     */
    private void postEcho(byte[] receivedData) {
        // Unlike the battery and card helpers, no length check or substitution is applied to the
        // payload.
        EventBus.getDefault().post(new EchoInfo(receivedData));
    }

    /**
     * 处理IC卡磁道信息
     */
    private void handleIcTrack(byte[] receivedData) {
        // Starts as null so the check after the catch can tell whether parsing succeeded.
        IcTrackInfoEntity icTrackInfoEntity = null;
        try {
            // IcTrackInfoEntity parses a hex string rather than bytes, so the payload is converted
            // first, without spaces. Any exception from the conversion or the parse falls into the
            // catch.
            String sdata = ByteUtils.byteArray2HexString(receivedData);
            icTrackInfoEntity = new IcTrackInfoEntity(sdata);
        } catch (Exception e) {
            icTrackInfoEntity = null;
            // On any parse failure, a CardInfoEntity carrying error code 0x11 is posted instead.
            // Subscribers waiting on card results therefore still receive an outcome rather than
            // nothing.
            CardInfoEntity cardInfo = new CardInfoEntity();
            cardInfo.setErrCode((byte) 0x11);
            EventBus.getDefault().post(cardInfo);
        }
        // Reached in both paths, but it posts only when parsing succeeded. Each call therefore
        // emits exactly one event: either the track entity or the error card entity.
        if (icTrackInfoEntity != null) {
            EventBus.getDefault().post(icTrackInfoEntity);
        }
    }
}
