/*
 * Receiver contract for room events: each method takes one decoded room packet or a plain value,
 * covering login, entry and exit, users, mics, messages, manager and user actions, gifts,
 * properties and errors. It extends IInterface, so every implementation must also supply asBinder.
 * The nested Stub gives empty bodies for all callbacks and returns itself as the binder, so a
 * subclass overrides only the events it needs and can be handed around as an IBinder. A class that
 * implements the interface directly, instead of extending Stub, must write every method itself.
 */
package com.eldanex.finance.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.eldanex.finance.present.GiftNotify;
import com.eldanex.finance.present.GiftSendRequest;
import com.eldanex.finance.present.GiftSendResponse;
import com.eldanex.finance.present.EquipmentState;
import com.eldanex.finance.present.ExtendedUserActionPacket;
import com.eldanex.finance.present.ExtendedUserActionResponse;
import com.eldanex.finance.present.JsonPacket;
import com.eldanex.finance.present.LeaveRoomNotify;
import com.eldanex.finance.present.ManagerOperation;
import com.eldanex.finance.present.ManagerOperation2;
import com.eldanex.finance.present.ManagerOperationPacket;
import com.eldanex.finance.present.MicConfigNotify;
import com.eldanex.finance.present.MicInfo;
import com.eldanex.finance.present.PresentGoodsV4;
import com.eldanex.finance.present.PresentGoodsV4Ex;
import com.eldanex.finance.present.RoomLoginResponse;
import com.eldanex.finance.present.RoomMessage;
import com.eldanex.finance.present.RoomMessagePacket;
import com.eldanex.finance.present.RoomOperationResult;
import com.eldanex.finance.present.RoomPropertyData;
import com.eldanex.finance.present.RoomReport;
import com.eldanex.finance.present.RoomSearchRequest;
import com.eldanex.finance.present.UserActionRequest;
import com.eldanex.finance.present.UserActionResponse;
import com.eldanex.finance.present.UserNotifyMessage;
import com.eldanex.finance.room.bean.RoomUser;

import java.util.ArrayList;

public interface RoomCallback extends IInterface {
    /**
     * The list holds boxed Long user ids; a null element throws NullPointerException when unboxed
     * to long.
     */
    void onUserIds(ArrayList<Long> oIds);

    void onManagerOperation(ManagerOperation oManagerOperation);

    void onLeaveRoomNotify(LeaveRoomNotify leaveRoomNotify);

    void onEnterRoom();

    void onMicInfo(MicInfo oInfo);

    void onLeaveRoom();

    /**
     * The argument is the extended form, carrying the request, the source and destination users
     * and three extra long parameters.
     */
    void onUserAction(ExtendedUserActionPacket oActionPacket);

    /**
     * Unlike onRoomMessage, this packet wraps the same RoomMessage type with sender and receiver
     * RoomUser objects.
     */
    void onRoomMessagePacket(RoomMessagePacket roomMessagePacket);

    void onRoomMessage(RoomMessage roomMessage);

    void onRoomSearch(RoomSearchRequest roomSearchRequest);

    void onPresentGoodsV4Ex(PresentGoodsV4Ex presentGoodsV4Ex);

    void onGiftSendRequest(GiftSendRequest giftSendRequest);

    void onEquipmentState(EquipmentState equipmentState);

    void onRoomReport(RoomReport roomReport);

    void onText(String value);

    void onUserActionResponse(UserActionResponse actionResponse);

    /**
     * The response carries the login result byte, the session key, room limits and the key fields
     * returned at login.
     */
    void onRoomLogin(RoomLoginResponse response);

    void onPresentGoodsV4(PresentGoodsV4 presentGoodsV4);

    void onJsonPacket(JsonPacket jsonPacket);

    /**
     * Receives the bare ManagerOperation2; onManagerOperationPacket receives the same type bundled
     * with the manager and target users.
     */
    void onManagerOperation2(ManagerOperation2 managerOperation2);

    void onRoomUser(RoomUser roomUser);

    /**
     * The notify carries the room's mic count, a list of video configs and one audio config.
     */
    void onMicConfig(MicConfigNotify micConfigNotify);

    void onTopic(String topic);

    void onUserActionRequest(UserActionRequest actionRequest);

    void onOperationResult(RoomOperationResult roomOperationResult);

    /**
     * Each RoomPropertyData pairs a short type with a data string and its separately stored
     * length.
     */
    void onRoomProperties(ArrayList<RoomPropertyData> roomPropertyDatas);

    void onUserNotify(UserNotifyMessage notifyMessage);

    void onManagerOperationPacket(ManagerOperationPacket managerOperationPacket);

    /**
     * Takes the same UserActionRequest type as onUserActionRequest, so the two are told apart only
     * by which method the caller invokes.
     */
    void onUserActionReply(UserActionRequest actionRequest);

    /**
     * The extended response adds three extra long parameters to the plain response fields.
     */
    void onExtendedUserActionResponse(ExtendedUserActionResponse response);

    void onGiftSendResponse(GiftSendResponse giftSendResponse);

    /**
     * Takes the same RoomUser type as onRoomUser, so only the method chosen separates the two
     * cases.
     */
    void onRoomUserUpdate(RoomUser roomUser);

    void onGiftNotify(GiftNotify giftNotify);

    void onError(String message);

    void onRoomClosed();

    /** Binder implementation with empty callbacks. */
    class Stub extends Binder implements RoomCallback {
        /**
         * Every callback body in Stub is empty, so an event whose method is not overridden is
         * dropped without effect.
         */
        @Override
        public void onUserIds(ArrayList<Long> oIds) {
        }

        @Override
        public void onManagerOperation(ManagerOperation oManagerOperation) {
        }

        @Override
        public void onLeaveRoomNotify(LeaveRoomNotify leaveRoomNotify) {
        }

        @Override
        public void onEnterRoom() {
        }

        @Override
        public void onMicInfo(MicInfo oInfo) {
        }

        @Override
        public void onLeaveRoom() {
        }

        @Override
        public void onUserAction(ExtendedUserActionPacket oActionPacket) {
        }

        @Override
        public void onRoomMessagePacket(RoomMessagePacket roomMessagePacket) {
        }

        @Override
        public void onRoomMessage(RoomMessage roomMessage) {
        }

        @Override
        public void onRoomSearch(RoomSearchRequest roomSearchRequest) {
        }

        @Override
        public void onPresentGoodsV4Ex(PresentGoodsV4Ex presentGoodsV4Ex) {
        }

        @Override
        public void onGiftSendRequest(GiftSendRequest giftSendRequest) {
        }

        @Override
        public void onEquipmentState(EquipmentState equipmentState) {
        }

        @Override
        public void onRoomReport(RoomReport roomReport) {
        }

        @Override
        public void onText(String value) {
        }

        @Override
        public void onUserActionResponse(UserActionResponse actionResponse) {
        }

        @Override
        public void onRoomLogin(RoomLoginResponse response) {
        }

        @Override
        public void onPresentGoodsV4(PresentGoodsV4 presentGoodsV4) {
        }

        @Override
        public void onJsonPacket(JsonPacket jsonPacket) {
        }

        @Override
        public void onManagerOperation2(ManagerOperation2 managerOperation2) {
        }

        @Override
        public void onRoomUser(RoomUser roomUser) {
        }

        @Override
        public void onMicConfig(MicConfigNotify micConfigNotify) {
        }

        @Override
        public void onTopic(String topic) {
        }

        @Override
        public void onUserActionRequest(UserActionRequest actionRequest) {
        }

        @Override
        public void onOperationResult(RoomOperationResult roomOperationResult) {
        }

        /**
         * IInterface requires asBinder; returning this works because Stub is itself a Binder, so
         * the callback and its binder are one object.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void onRoomProperties(ArrayList<RoomPropertyData> roomPropertyDatas) {
        }

        @Override
        public void onUserNotify(UserNotifyMessage notifyMessage) {
        }

        @Override
        public void onManagerOperationPacket(ManagerOperationPacket managerOperationPacket) {
        }

        @Override
        public void onUserActionReply(UserActionRequest actionRequest) {
        }

        @Override
        public void onExtendedUserActionResponse(ExtendedUserActionResponse response) {
        }

        @Override
        public void onGiftSendResponse(GiftSendResponse giftSendResponse) {
        }

        @Override
        public void onRoomUserUpdate(RoomUser roomUser) {
        }

        @Override
        public void onGiftNotify(GiftNotify giftNotify) {
        }

        /**
         * The final modifier only stops reassignment inside the body and does not change the
         * interface signature.
         */
        @Override
        public void onError(final String message) {
        }

        @Override
        public void onRoomClosed() {
        }
    }
}
