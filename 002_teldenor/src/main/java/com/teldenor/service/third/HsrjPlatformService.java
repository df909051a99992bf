/*
 * Looks up a member's team record through the platform Feign client and turns it into three flags:
 * head, operator and downgraded head. getRelation sends a one-member batch query, reads the single
 * returned entity and returns the flags under the KEY_ constants. Results are cached remotely per
 * member id.
 */
package com.teldenor.service.third;

import com.alicp.jetcache.anno.CachePenetrationProtect;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;
import com.hs.user.base.proto.UserTeamInfoServiceProto;
import com.teldenor.feign.platform.HeadPlatformFeignClient;
import com.teldenor.pojo.enums.HeadDowngradeEnums;
import com.teldenor.pojo.enums.HeadStatusEnums;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HsrjPlatformService {

    private static final org.slf4j.Logger log = LoggerFactory.getLogger(HsrjPlatformService.class);

    @Autowired
    private HeadPlatformFeignClient userPlatformFeignClient;

    /**
     * These are the keys of the map returned by getRelation, and callers read the flags by these
     * names.
     */
    public static String KEY_IS_HEAD = "isHead";
    public static String KEY_IS_OPERATOR = "isOperator";
    public static String KEY_IS_DOWNGRADEHEAD = "isDowngradeHead";

    /**
     * JetCache keeps the map in the remote cache under "getRelation-" plus the member id for 60
     * seconds, its default unit. With penetration protection, one concurrent caller loads a
     * missing key while the others wait for it.
     */
    @Cached(name = "getRelation-", key = "#memberId",
            cacheType = CacheType.REMOTE, expire = 60)
    @CachePenetrationProtect
    public Map<String, Boolean> getRelation(String memberId) {
        Map<String, Boolean> result = new HashMap<>();
        Boolean isHead = false;
        Boolean isOperator = false;
        Boolean isDowngradeHead = false;
        UserTeamInfoServiceProto.UserTeamInfoQueryBatchRequest.Builder builder = UserTeamInfoServiceProto.UserTeamInfoQueryBatchRequest.newBuilder();
        builder.setChannelId(2);
        builder.setAppType(2);
        builder.addChannelUserId(memberId);
        // buildPartial builds the request without checking that required fields are set.
        UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse response = userPlatformFeignClient.query(builder.buildPartial());
        List<UserTeamInfoServiceProto.UserTeamInfoEntity> list = response.getUserTeamInfoListList();
        // When no entity comes back, all three flags stay false.
        if(null != list && !list.isEmpty()){
            if(list.size() == 1) {
                UserTeamInfoServiceProto.UserTeamInfoEntity entry = list.get(0);
                // Head and downgraded head exclude each other, and neither is set unless the
                // status equals NORMAL's code.
                if (entry.getStatus() == HeadStatusEnums.NORMAL.getCode()) {
                    if (entry.getDowngradeState() == HeadDowngradeEnums.DOWNGRADE.getCode()) {
                        isDowngradeHead = true;
                    } else {
                        isHead = true;
                    }
                }
                // The operator flag is checked regardless of status. It is true when the entity's
                // channel user id equals its operator id.
                if (entry.getChannelUserId().equals(entry.getOperatorId())) {
                    isOperator = true;
                }
            } else {
                // More than one entity is logged as an error, and the flags are then returned all
                // false.
                log.error("团长重复,get head error,memberId:{}", memberId);
            }
        }
        result.put(KEY_IS_HEAD, isHead);
        result.put(KEY_IS_OPERATOR, isOperator);
        result.put(KEY_IS_DOWNGRADEHEAD, isDowngradeHead);
        return result;
    }
}
