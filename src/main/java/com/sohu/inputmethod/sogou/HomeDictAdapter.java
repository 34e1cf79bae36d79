/*
 * Binds category entries to list rows, each showing a name and a count, from a list supplied
 * through setDictList. Rows reuse inflated views through a ViewHolder stored in the view's tag.
 * Clicks are routed through a per-row click listener to the single OnItemClickListener, which
 * receives the row position.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.inputmethod.sdk.base.R;

import java.util.ArrayList;

public class HomeDictAdapter extends BaseAdapter
{
    private static final String TAG = HomeDictAdapter.class.getSimpleName();
    private static final boolean DEBUG = false;
    public static final String ID = "id";
    public static final String NAME = "name";
    
    private ArrayList<DictBriefInfo> mDictList;
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public HomeDictAdapter(Context context)
    {
        mContext = context;
    }
    
    public int getCount()
    {
        // A null list counts as zero rows, so an adapter without a list shows nothing.
        return mDictList != null ? mDictList.size() : 0;
    }
    
    public ArrayList<DictBriefInfo> getDictList()
    {
        return mDictList;
    }
    
    public Object getItem(int position)
    {
        return null;
    }
    
    public long getItemId(int position)
    {
        // The item id is simply the position.
        return position;
    }

    public void setDictList(ArrayList<DictBriefInfo> dictList)
    {
        // Keeps the caller's list by reference, so the caller's later changes appear on the next
        // notify.
        mDictList = dictList;
        notifyDataSetChanged();
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        View view = convertView;
        // A recycled view without a tag is inflated anew rather than cast.
        if (null == view || view.getTag() == null)
        {
            view = LayoutInflater.from(mContext).inflate(R.layout.cell_dict_cate_item, null);
            holder = new ViewHolder();
            holder.cateName = (TextView)view.findViewById(R.id.cate_name);
            holder.cateCnt = (TextView)view.findViewById(R.id.cate_cnt);
            holder.ivRight = (ImageView)view.findViewById(R.id.iv_right_img);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)view.getTag();
        }
        
        // Each bind reads the list by position; getCount bounds the positions the list view asks
        // for.
        DictBriefInfo dictBriefInfo = mDictList.get(position);
        holder.cateName.setText(dictBriefInfo.showName);
        holder.cateCnt.setText(mDictList.get(position).cnt);
        if(mItemClickListener != null)
        {
	        view.setOnClickListener(new View.OnClickListener()
	        {
				@Override
				public void onClick(View v) 
				{
					// The position is captured when the row is bound, and rebinding a recycled row
					// replaces this listener with one for its new position.
					mItemClickListener.onItemClick(position);
				}
			});
        }
       
        return view;
    }

    public static class ViewHolder
    {
        public TextView cateName;
        public TextView cateCnt;
        public ImageView ivRight;
    }
    
    public static class DictBriefInfo
    {
        public String showName;
        public String cnt;
        public String cateId;
        public String province;
    }
    
    public void setOnItemClickListener(OnItemClickListener itemClickListener)
    {
    	mItemClickListener = itemClickListener;
    }
    
    public interface OnItemClickListener
    {
    	void onItemClick(int position);
    }
}
