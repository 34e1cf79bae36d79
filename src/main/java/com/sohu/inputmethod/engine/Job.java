/*
 * Carries one background work item: a job code from the constants below, the reply sheet to answer
 * through, and an optional list of resource strings.
 */
package com.sohu.inputmethod.engine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Job implements Serializable{

    public static final int JOB_NONE = 0;
    public static final int JOB_BUILD_CELL_DICT = 1;
    public static final int JOB_BUILD_EXT_DICT  = 2;
    public static final int JOB_SAVE_USER_DICT  = 3;
    public static final int JOB_DELETE_OLD_VERSION_SYS_DICT_FILES = 4;
    public static final int JOB_INITILIZE_MIUI_EUI_ENVIRONMENT  = 5;
    public static final int JOB_CHECK_TALKBACK_OPEN = 6;
    public static final int JOB_EXTRACT_FANLINGXI_RESOURCE  = 7;
    public static final int JOB_UPDATE_FANLINGXI_CATEGORY  = 8;
    public static final int JOB_ADD_ASSOC_BLACK_WORD  = 10;
    public static final int JOB_DELETE_ASSOC_BLACK_WORD  = 11;
    public static final int JOB_BUILD_STORAGE_CELL_DICT = 12;
    
    public static final int REPLY_CODE_JOB_FAILED = 0;
    public static final int REPLY_CODE_JOB_SUCCESS = 1;

    public int job;
    public IMEInterface.ReplySheet replySheet;
    public ArrayList<String> resources;
    public boolean jobSummit;

    /**
     * resources is copied into a new list, so later changes to the caller's list do not reach the
     * job, and null leaves the field null; jobSummit starts false and is not set elsewhere in this
     * class.
     */
    public Job(int Job, IMEInterface.ReplySheet replySheet, List<String> resources) {
        super();
        this.replySheet = replySheet;
        if (resources != null) {
            this.resources = new ArrayList<String>();
            this.resources.clear();
            this.resources.addAll(resources);
        }
        this.job = Job;
        jobSummit = false;
    }
    
    /**
     * Resets the code to JOB_NONE and drops the reply sheet and resources, but leaves jobSummit
     * unchanged.
     */
    public void clear(){
        job = JOB_NONE;
        replySheet = null;
        if(resources != null){
            resources.clear();
            resources = null;
        }
    }
}
