// Stand-in for the CC live SDK: the room callbacks a player screen implements.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface DWLiveListener {
    void onLiveStatus(DWLive.PlayStatus status);

    void onStreamEnd(boolean isBack);

    void onHistoryChatMessage(ArrayList<ChatMessage> chatLogs);

    void onSwitchSource(String message);

    void onPrivateChatSelf(PrivateChatInfo info);

    void onPrivateChat(PrivateChatInfo info);

    void onPublicChatMessage(ChatMessage chatMessage);

    void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> msgs);

    void onBroadcastMsg(String msg);

    void onUserCountMessage(int count);

    void onInitFinished(int i, List<QualityInfo> list);

    void isPlayedBack(boolean b);

    void onLivePlayedTime(int i);

    void onLivePlayedTimeException(Exception e);

    void onPageChange(String docId, String docName, int width, int height, int pageNum, int docTotalPage);

    void onBanChat(int mode);

    void onUnBanChat(int mode);

    void onKickOut(int type);

    void onBanStream(String reason);

    void onUnbanStream();

    void onSwitchVideoDoc(boolean isVideoMain);

    void onPublishQuestion(String questionId);

    void onQuestion(Question question);

    void onAnswer(Answer answer);

    void onPracticePublish(PracticeInfo info);

    void onPracticStatis(PracticeStatisInfo info);

    void onPracticRanking(PracticeRankInfo info);

    void onPracticeStop(String practiceId);

    void onPracticeClose(String practiceId);

    void onPracticeSubmitResult(PracticeSubmitResultInfo info);

    void onVoteStart(int voteCount, int voteType);

    void onVoteResult(JSONObject result);

    void onVoteStop();

    void onLotteryResult(boolean isWin, String code, String lotteryId, String winnerName);

    void onStartLottery(String lotteryId);

    void onStopLottery(String lotteryId);

    void onRollCall(int duration);

    void onPrizeSend(int type, String viewerId, String viewerName);

    void onQuestionnairePublish(QuestionnaireInfo info);

    void onQuestionnaireStop(String questionnaireId);

    void onQuestionnaireStatis(QuestionnaireStatisInfo info);

    void onExeternalQuestionnairePublish(String title, String externalUrl);

    void onSilenceUserChatMessage(ChatMessage chatMessage);

    void onChatMessageStatus(String status);

    void onStatisticsParams(Map<String, String> params);

    void onException(DWLiveException e);

    void onAnnouncement(boolean isRemove, String announcement);

    void onInformation(String msg);

    void onNotification(String msg);

    void onCustomMessage(String msg);
}
