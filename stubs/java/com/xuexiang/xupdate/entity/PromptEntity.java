// Stand-in for XUpdate's PromptEntity (see XUpdate.java): how the prompt looks; nothing is set here.
package com.xuexiang.xupdate.entity;

/**
 * This stub holds no settings; XUpdate's PromptEntity carries the prompt's colours, images and
 * size.
 */
public class PromptEntity {
}
