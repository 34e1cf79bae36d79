/*
 * Holds one address-book entry in memory: an id, a display name, a photo and five separate Vectors
 * of Item records for phones, e-mails, IM addresses, postal addresses and organizations. The
 * KIND_* constants pick the Vector in addItem, clearItems, getItems and hasItem. Every add method
 * also sets the item's owner to this contact. The Vectors are created in the constructor and are
 * only ever cleared, never replaced, so the getters return the same live lists for the life of the
 * object. print dumps everything through LOGD, which writes only when DEBUG is true.
 */
package com.sohu.inputmethod.settings;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.Vector;

/**
 * Description:  联系人类;
 * ClassName:    Contact
 */
public class Contact {
    private static final String TAG = "Contact";       
    private final static boolean DEBUG = false;

    
    /**
     * No switch in this class handles 0, so addItem drops an Item of this kind, getItems returns
     * null for it and hasItem returns false.
     */
    public static final int KIND_TAG = 0;

    /**
     * Kind to denote contact numbers.
     */
    public static final int KIND_PHONE = 1;

    /**
     * Kind to denote contact e-mail addresses.
     */
    public static final int KIND_EMAIL = 2;

    /**
     * Kind to denote contact IM addresses.
     */
    public static final int KIND_IM = 3;

    /**
     * Kind to denote contact postal addresses.
     */
    public static final int KIND_POSTAL = 4;

    /**
     * Kind to denote organization details.
     */
    public static final int KIND_ORGANIZATION = 5;
    
    private int mId;

    private String mDisplayName;
    private Drawable mPhoto;

    /**
     * Each list keeps the items added through the matching add method, in insertion order and with
     * duplicates kept.
     */
    private Vector<Item> mPhones;

    private Vector<Item> mEmails;

    private Vector<Item> mIms;

    private Vector<Item> mPostals;

    private Vector<Item> mOrgs;
    
    
    /**
     *  联系人数据项
     */
    public static class Item {
        /**
         * Every add method of Contact sets this field. An item added to a second contact points to
         * the last one but stays in both lists.
         */
        Contact owner;

        /**
         * Holds one of the KIND_* values. Only addItem reads it to choose a list, so addPhone and
         * the other direct add methods accept an item of any kind.
         */
        int kind;

        int type;

        String label;

        String data;
        
    	public Item () {		
    	}

        public Item(int kind, int type, String label, String data) {
            this.kind = kind;
            this.type = type;
            this.label = label;
            this.data = data;
        }
    }

    /**
     * Adds a protocol field to the base record; printVector logs only its label and data.
     */
    public static class ImItem extends Item {
        int protocol;

        public ImItem() {
        	
        }
        
        public ImItem(int kind, int type, String label, String data) {
            super(kind, type, label, data);
        }
    }

    /**
     * Splits a postal address into parts; printVector logs only its label and data, not these
     * fields.
     */
    public static class PostalItem extends Item {
        String city;
        String region;
        String street;
        String country;
        String pobox;
        String postcode;
        String neighborhood;
        
       
        public PostalItem() {
        	
        }

        public PostalItem(int kind, int type, String label, String data) {
            super(kind, type, label, data);
        }
    }

    /**
     * For organizations, printVector logs company and title in place of data.
     */
    public static class OrgItem extends Item {
        String company;

        String title;
        
        public OrgItem() {
        	
        }

        public OrgItem(int kind, int type, String label, String data) {
            super(kind, type, label, data);
        }
    }

    /**
     * Creates a contact with id 0 and no display name.
     */
    public Contact() {
        this(0);
    }

    /**
     * All five lists are created here and never reassigned, which is why the other methods use
     * them without null checks.
     */
    public Contact(int id) {
        mId = id;

        mPhones = new Vector();

        mEmails = new Vector();

        mIms = new Vector();

        mPostals = new Vector();

        mOrgs = new Vector();
    }

    public Contact(int id, String s) {
        this(id);
        mDisplayName = s;
    }
    
    
    /**
     * 在联系人中添加一条 Email 数据项
     * 
     * @param item	Email 数据项
     */
    public void addEmail(Item item) {
        // The item must be non-null, because it is stored first and then dereferenced to set its
        // owner.
        mEmails.add(item);
        item.owner = this;
    }

    /**
     * 在联系人中添加一条 Im 数据项
     * 
     * @param item	Im 数据项
     */
    public void addIm(Item item) {
        mIms.add(item);
        item.owner = this;
    }

    /**
     * Routes by item.kind. For example, kind 2 goes to addEmail, while 0 or any value outside 1 to
     * 5 matches no case and the item is silently not stored.
     */
    public void addItem(Item item) {
        switch (item.kind) {
        case KIND_PHONE:
            addPhone(item);
            break;
        case KIND_EMAIL:
            addEmail(item);
            break;
        case KIND_IM:
            addIm(item);
            break;
        case KIND_POSTAL:
            addPostal(item);
            break;
        case KIND_ORGANIZATION:
            addOrganization(item);
            break;
        }
    }

    /**
     * 在联系人中添加一条单位数据项
     * 
     * @param item	单位数据项
     */
    public void addOrganization(Item item) {
        mOrgs.add(item);
        item.owner = this;
    }

    /**
     * 在联系人中添加一条 Phone 数据项
     * 
     * @param item	Phone 数据项
     */
    public void addPhone(Item item) {
        mPhones.add(item);
        item.owner = this;
    }

    /**
     * 在联系人中添加一条 Postal 数据项
     * 
     * @param item	Postal 数据项
     */
    public void addPostal(Item item) {
        mPostals.add(item);
        item.owner = this;
    }
    
    /**
     *  清楚联系人的所有地址数据项
     */
    public void clearAddresses() {
        clearItems(KIND_POSTAL);
    }

    public void clearEmails() {
        clearItems(KIND_EMAIL);
    }

    public void clearIms() {
        clearItems(KIND_IM);
    }

    /**
     * Empties one list in place. The removed items keep their owner reference, and an unknown kind
     * changes nothing.
     */
    public void clearItems(int kind) {
    	
        switch (kind) {
        case KIND_PHONE:
            mPhones.clear();
            break;
        case KIND_EMAIL:
            mEmails.clear();
            break;
        case KIND_IM:
            mIms.clear();
            break;
        case KIND_POSTAL:
            mPostals.clear();
            break;
        case KIND_ORGANIZATION:
            mOrgs.clear();
            break;
        }
    }

    /**
     * 清楚联系人中的所有单位数据项
     */
    public void clearOrganizations() {
        clearItems(KIND_ORGANIZATION);
    }

    /**
     * 清楚联系人所有的电话数据项
     */
    public void clearPhones() {
        clearItems(KIND_PHONE);
    }
    
    /**
     *  获取联系人的名字
     *
     * @return	联系人的名字
     */
    public String getDisplayName() {
        return mDisplayName;
    }

    /**
     *  获取联系人的所有 Email 数据项
     *
     * @return	所有的 Email 项
     */
    public Vector<Item> getEmails() {
        return getItems(KIND_EMAIL);
    }

    /**
     *  获取联系人的 id
     *
     * @return	联系人的 ID
     */
    public int getId() {
        return mId;
    }

    /**
     *  获取联系人的所有 Im 数据项
     *
     * @return 	联系人的所有 Im 数据项
     */
    public Vector<Item> getIms() {
        return getItems(KIND_IM);
    }

    /**
     * 获取联系人指定类型的数据
     *
     * @param kind  需要获取数据的类型
     * @return      联系人指定类型的数据集
     */
    public Vector<Item> getItems(int kind) {
        // Returns the contact's own Vector, not a copy, so edits made by the caller change this
        // contact. An unmatched kind leaves v null.
        Vector v = null;
        switch (kind) {
        case KIND_PHONE:
            v = mPhones;
            break;
        case KIND_EMAIL:
            v = mEmails;
            break;
        case KIND_IM:
            v = mIms;
            break;
        case KIND_POSTAL:
            v = mPostals;
            break;
        case KIND_ORGANIZATION:
            v = mOrgs;
            break;
        }
        return v;
    }

    /**
     *  获取联系人中的所有单位的数据项
     *
     * @return 	联系人中的所有单位的数据项
     */
    public Vector<Item> getOrganizations() {
        return getItems(KIND_ORGANIZATION);
    }

    /**
     *  获取联系人中的所有电话数据项
     *
     * @return	联系人中的所有电话数据项
     */
    public Vector<Item> getPhones() {
        return getItems(KIND_PHONE);
    }

    public Drawable getPhoto() {
        return mPhoto;
    }

    public Vector<Item> getPostals() {
        return getItems(KIND_POSTAL);
    }

    /**
     * 获取联系人的所有数据项个数
     *
     * @return 联系人的所有数据项个数
     */
    public int getTotalItemCount() {
        // Sums the five list sizes; for example, 2 phones, 1 e-mail and 1 organization give 4.
        int n = mPhones.size();
        n += mEmails.size();
        n += mIms.size();
        n += mPostals.size();
        n += mOrgs.size();
        return n;
    }

    /**
     *  获取联系人中是否有通讯地址信息
     *
     * @return	true 存在， false 不存在
     */
    public boolean hasAddress() {
        return hasItem(KIND_POSTAL);
    }

    /**
     *  获取当前联系人中的 email 存在与否
     *
     * @return  true 存在， false 不存在
     */
    public boolean hasEmail() {
        return hasItem(KIND_EMAIL);
    }

    /**
     *  获取联系人的 Im 存在与否
     *
     * @return	true 存在，false 不存在
     */
    public boolean hasIm() {
        return hasItem(KIND_IM);
    }

    /**
     *  获取联系人中是否存在指定类型的数据
     *
     * @param kind 需要查找的数据类型 
     * @return true 存在， false 不存在
     */
    public boolean hasItem(int kind) {
        // Unlike getItems, an unknown kind falls to the default branch and yields false instead of
        // null.
        boolean b = false;
        Vector v;
        switch (kind) {
        case KIND_PHONE:
            v = mPhones;
            break;
        case KIND_EMAIL:
            v = mEmails;
            break;
        case KIND_IM:
            v = mIms;
            break;
        case KIND_POSTAL:
            v = mPostals;
            break;
        case KIND_ORGANIZATION:
            v = mOrgs;
            break;
        default:
            v = null;
        }
        if (v != null) {
            b = !v.isEmpty();
        }
        return b;
    }

    /**
     * 获取联系人中是否有单位信息
     *
     * @return   true 存在，false 不存在
     */
    public boolean hasOrganization() {
        return hasItem(KIND_ORGANIZATION);
    }

    /**
     *  获取联系人的电话是否存在
     *
     * @return  true 存在，false 不存在
     */
    public boolean hasPhone() {
        return hasItem(KIND_PHONE);
    }

    /**
     * 打印联系人的所有数据
     *
     */
    public void print() {
    	// All output goes through LOGD, so with DEBUG false this method logs nothing.
    	LOGD("--------------print--------------------");
    	LOGD("id =====" + mId + " ,,,name ======" + mDisplayName);
    	LOGD("--------------print phones-------------" );
        printVector(mPhones);
        LOGD("--------------print emails-------------" );
        printVector(mEmails);
        LOGD("--------------print ims----------------" );
        printVector(mIms);
        LOGD("--------------print postals------------" );
        printVector(mPostals);
        LOGD("--------------print orgs---------------" );
        printVector(mOrgs);
    }
    
    @SuppressWarnings("unchecked")
	private void printVector(Vector<Item> vector) {
        
        // Every entry logs its label, then either company and title for an OrgItem or its data
        // string for any other Item.
        for (int h = 0; h < vector.size(); ++ h) {
        	Item item = (Item)vector.get(h);
        	LOGD("label ======= " + item.label);
        	if(item instanceof OrgItem) {
        		OrgItem orgItem = (OrgItem)item;
        		LOGD("company ===== " + orgItem.company);
        		LOGD("title ====== " + orgItem.title);
        	} else {
        		LOGD("data ===== " + item.data);
        	}
        }
    }
  
    /**
     * Clears only the item lists; the id, display name and photo are kept.
     */
    public void removeAllInfo() {
        mPhones.clear();
        mEmails.clear();
        mIms.clear();
        mPostals.clear();
        mOrgs.clear();
    }
    
    
    public void setDisplayName(String name) { 
    	mDisplayName = name;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setPhoto(Drawable drawable) {
        mPhoto = drawable;
    }
    
    /**
     * Writes to Log.d under TAG only when DEBUG is true; DEBUG is false here, so nothing is
     * logged.
     */
    private static void LOGD(String mes) {
        if (DEBUG)
            Log.d(TAG, mes);
    }
}
