/*
 * Keeps per-thread lists of SimpleLogNode by string key, plus the user id, user name and store id.
 * The bean exists only when hsxd.enableSimpleLog is true. Callers put data while handling a
 * request and poll it later on the same thread. Both ThreadLocals are created lazily on the first
 * put, so reads before that return null. The entity lookups expect keys shaped "threadId_entity".
 */
package com.teldenor.config.exception;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnProperty(prefix="hsxd",name="enableSimpleLog", havingValue="true")
public class LogProxyContext {
    /**
     * Fixed keys for the per-thread user map filled by putUser.
     */
    private final String USERID = "USERID";
    private final String USERNAME = "USERNAME";
    private final String STOREID = "STOREID";

    /**
     * Null until getMapWithInit first runs, which is why every reader checks for null before
     * calling get().
     */
    private ThreadLocal<Map<String, List<SimpleLogNode>>> localVal;
    private ThreadLocal<Map<String, String>> localUser;

    /**
     * Removes only the calling thread's maps; the ThreadLocal objects themselves remain for later
     * puts.
     */
    public void clearAll(){
        if(this.localVal != null){
            this.localVal.remove();
        }
        if(this.localUser != null){
            this.localUser.remove();
        }
    }

    /**
     * Replaces any list already stored under the same key for this thread.
     */
    public void put(String key, List<SimpleLogNode> data){
        Map<String, List<SimpleLogNode>> localStored = getMapWithInit();
        localStored.put(key,data);
    }

    public void putUserName(String val){
        this.putUser(USERNAME,val);
    }

    public void putUserId(String val){
        this.putUser(USERID,val);
    }

    public void putStoreId(String val){
        this.putUser(STOREID,val);
    }

    /**
     * Removes and returns the list for the key. If the thread's map is then empty, its entry is
     * dropped, so the next put starts a fresh map. For example, put("42_Order", l) then
     * poll("42_Order") returns l and clears the thread's value.
     */
    public List poll(String key){
        Map<String, List<SimpleLogNode>> localStored = this.localVal != null ? this.localVal.get() : null;
        List entities = localStored!=null ? localStored.remove(key) : null;
        if(this.localVal!=null && (localStored==null || localStored.isEmpty())){
            this.localVal.remove();
        }
        return entities;
    }

    public String pollUserId(){
        return this.pollUser(USERID);
    }

    public String pollUserName(){
        return this.pollUser(USERNAME);
    }

    public String pollStoreId(){
        return this.pollUser(STOREID);
    }

    /**
     * Null or blank values are ignored, so an earlier value for the key is kept.
     */
    private void putUser(String key,String val){
        if(StringUtils.isNotBlank(val)){
            Map<String, String> localStored = getUserMapWithInit();
            localStored.put(key,val);
        }

    }

    /**
     * Reads without removing, so a user value stays until clearAll runs.
     */
    private String pollUser(String key){
        Map<String, String> localStored = this.localUser != null ? this.localUser.get() : null;
        return localStored!=null ? localStored.get(key) : null;
    }


    /**
     * Each key is split on "_". The first part must equal the current thread id and the second
     * must equal entityName. On thread 42, "42_Order" matches entityName "Order". Every stored key
     * needs an underscore, since str[1] is read. The matched entry is removed, and an emptied map
     * is dropped.
     */
    public List<SimpleLogNode> pollByEntity(String entityName){
        long threadId = Thread.currentThread().getId();
        Map<String, List<SimpleLogNode>> localStored = this.localVal != null ? this.localVal.get() : null;
        if(localStored!=null){
            Optional<String> keyOption = localStored.keySet().stream().filter(k -> {
                String[] str = k.split("_");
                String localThredId = str[0];
                String entity = str[1];
                return String.valueOf(threadId).equals(localThredId) && entity.equals(entityName);
            }).findFirst();
            String key = (keyOption != null && keyOption.isPresent()) ? keyOption.get() : null;
            List result = StringUtils.isNotBlank(key)? localStored.remove(key) : null;
            if(this.localVal != null && (localStored.isEmpty()|| localStored==null)){
                this.localVal.remove();
            }
            return result;
        }
        return null;

    }

    /**
     * Uses the same match as pollByEntity but leaves the entry in place. Returns null when nothing
     * is stored or nothing matches.
     */
    public String getKeyByEntity(String entityName){
        String threadIdStr = String.valueOf(Thread.currentThread().getId());
        Map<String, List<SimpleLogNode>> localStored = this.localVal != null ? this.localVal.get() : null;
        Optional<String> keyOption = null;
        if(localStored!=null){
            keyOption = localStored.keySet().stream().filter(k -> {
                String[] str = k.split("_");
                String localThredId = str[0];
                String entity = str[1];
                return threadIdStr.equals(localThredId) && entity.equals(entityName);
            }).findFirst();
        }
        return keyOption != null && keyOption.isPresent() ? keyOption.get() : null;

    }

    /**
     * Collects every key whose part before the first "_" equals the current thread id. A key
     * without an underscore is compared whole. The result order is unspecified because it comes
     * from a HashSet.
     */
    public List<String> getLabelsByThreadId(){
        long threadId = Thread.currentThread().getId();
        Set<String> labels = Sets.newHashSet();
        Map<String, List<SimpleLogNode>> localStored = this.localVal != null ? this.localVal.get() : null;

        if(localStored!=null){
            localStored.forEach((k,v)->{
                String  localThredId = k.split("_")[0];
                if(String.valueOf(threadId).equals(localThredId)){
                    labels.add(k);
                }
            });
        }
        return Lists.newArrayList(labels);

    }


    /**
     * Synchronized because this singleton's ThreadLocal field is created lazily and may be reached
     * by several threads at once. The map inside it belongs to one thread.
     */
    private synchronized Map<String, List<SimpleLogNode>> getMapWithInit(){
        if(this.localVal == null){
            this.localVal = new ThreadLocal<Map<String, List<SimpleLogNode>>>();
        }
        Map<String, List<SimpleLogNode>> entityMsgMap = this.localVal.get();
        if(entityMsgMap == null){
            entityMsgMap = Maps.newHashMap();
            this.localVal.set(entityMsgMap);
        }
        return entityMsgMap;
    }

    /**
     * The same lazy creation, for the user map used by putUser.
     */
    private synchronized Map<String, String> getUserMapWithInit(){
        if(this.localUser == null){
            this.localUser = new ThreadLocal<Map<String, String>>();
        }
        Map<String, String> entityMsgMap = this.localUser.get();
        if(entityMsgMap == null){
            entityMsgMap = Maps.newHashMap();
            this.localUser.set(entityMsgMap);
        }
        return entityMsgMap;
    }


}
