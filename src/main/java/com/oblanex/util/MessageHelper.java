/*
 * Static factories that fill Hyphenate helpdesk message models: visitor details come from stored
 * preferences, and product track or order cards come from the caller's strings. Each builder
 * chains setters on an object from ContentFactory and returns it. The agent and queue factories
 * instead return null when given a null or empty name.
 */
package com.oblanex.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.OrderInfo;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.hyphenate.helpdesk.model.VisitorTrack;

public class MessageHelper {

    /**
     * Reads nickname, login phone and user id from Cfg with empty defaults, so a missing value
     * becomes an empty string and not null; the id is stored as the visitor name.
     */
    public static  VisitorInfo createVisitorInfo(Context mcontext){

        String nickname = Cfg.loadStr(mcontext, "nickname", "");
        String phone = Cfg.loadStr(mcontext, "loginphone", "");
        String uid = Cfg.loadStr(mcontext, "id", "");

        VisitorInfo info = ContentFactory.createVisitorInfo(null);
        info.nickName(nickname)
                .name(uid)
                .phone(phone);
        Log.e("AAAAAAAAA","info======" + info);
        Log.e("AAAAAAAAA","info======" + info.getName());
        Log.e("AAAAAAAAA","nickname======" + nickname);
        return info;
    }
    public static VisitorTrack createVisitorTrack(String title,String price,String desc,String img,String itemurl) {
        VisitorTrack track = ContentFactory.createVisitorTrack(null);
        track.title(title)
                .price(price)
                .desc(desc)
                .imageUrl(img)
                .itemUrl(itemurl);
        return track;
    }

    /**
     * title and odertitle are separate fields: the first sets the card title, the second the order
     * title.
     */
    public static OrderInfo createOrderInfo(String title,String odertitle,String price,String desc,String img,String itemurl) {
        OrderInfo orderInfo = ContentFactory.createOrderInfo(null);
        orderInfo.title(title)
                .orderTitle(odertitle)
                .price(price)
                .desc(desc)
                .imageUrl(img)
                .itemUrl(itemurl);
        return orderInfo;
    }

    /**
     * Returns null for a null or empty name, so callers must treat null as no agent specified.
     */
    public static AgentIdentityInfo createAgentIdentity(String agentName){
        AgentIdentityInfo agent = null;
        if(!TextUtils.isEmpty(agentName)){
            agent = ContentFactory.createAgentIdentityInfo(null);
            agent.agentName(agentName);
        }
        return agent;
    }

    /**
     * Same rule as the agent factory: an empty or null queue name gives null, otherwise an info
     * object naming that queue.
     */
    public static QueueIdentityInfo createQueueIdentity(String queueName){
        QueueIdentityInfo queueIdentity = null;
        if(!TextUtils.isEmpty(queueName)){
            queueIdentity = ContentFactory.createQueueIdentityInfo(null);
            queueIdentity.queueName(queueName);
        }
        return queueIdentity;
    }
}
