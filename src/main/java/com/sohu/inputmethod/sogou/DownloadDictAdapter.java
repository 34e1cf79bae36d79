/*
 * List adapter for the downloaded-dictionary page, backed by a list of DictPreviewItem that
 * setSource supplies by reference. Each row shows title, summary and entry count, and its delete
 * button forwards the item to the DeleteItemListener. A row click copies the item into a
 * DictShowInfo and shows it in one DictInfoDialog, created on first use and reused. recycle
 * dismisses that dialog and drops context, inflater and data, so the adapter must not bind rows
 * afterwards.
 */
package com.sohu.inputmethod.sogou;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.internet.StatisticsData;

import java.util.ArrayList;
import java.util.List;

/**
 * 类功能： “我的词库”上方分页里面的条目列表
 */
public class DownloadDictAdapter extends BaseAdapter{
    public interface DeleteItemListener{
        void deleteItem(DictPreviewItem item);
    }
    private DeleteItemListener mListener;
    private Context mContext;
    LayoutInflater mInflater;
    private DictInfoDialog mCellInfoDialog = null;
    List<DictPreviewItem> mDictData;
    public DownloadDictAdapter(Context context){
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDictData = new ArrayList<DictPreviewItem>();
    }
    @Override
    public int getCount() {
        // Returns 0 after recycle has cleared the list.
        return mDictData ==null?0:mDictData.size();
    }

    @Override
    public Object getItem(int position) {
        return mDictData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DataWrapper dataWrapper;
        // View-holder reuse: the four TextViews are looked up once per inflated row and kept in
        // the tag.
        if(convertView ==null){
            dataWrapper =new DataWrapper();
            convertView = mInflater.inflate(R.layout.layout_download_dict_item,null,false);
            dataWrapper.tvDelete = (TextView) convertView.findViewById(R.id.tv_dict_item_delete);
            dataWrapper.tvTitle = (TextView) convertView.findViewById(R.id.tv_dict_item_title);
            dataWrapper.tvSummery = (TextView) convertView.findViewById(R.id.tv_dict_item_desc);
            dataWrapper.tvItemnum  = (TextView) convertView.findViewById(R.id.tv_dict_item_num);
            convertView.setTag(dataWrapper);
        }else{
            dataWrapper=(DataWrapper)convertView.getTag();
        }

        DictPreviewItem dictPreviewItem = mDictData.get(position);
        if(dictPreviewItem !=null){
            dataWrapper.tvDelete.setText(R.string.delete);
            dataWrapper.tvTitle.setText(dictPreviewItem.title);
            dataWrapper.tvSummery.setText(dictPreviewItem.brief);
            // The entry count string is inserted into a localized format resource.
            dataWrapper.tvItemnum.setText(String.format(mContext.getString(R.string.lbs_item_size_end),dictPreviewItem.itemNum));
            // Listeners are set on every bind, because recycled rows would otherwise keep the
            // position of an earlier item.
            dataWrapper.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsData.getInstance(mContext);
                    StatisticsData.pingbackB[1094]++;
                    // The item is read again at click time, so it reflects the list as it is then,
                    // not as it was when the row was bound.
                    deleteCell(mDictData.get(position));
                }
            });
        }
        // Set even when the item is null; the click handler checks again and returns early.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsData.getInstance(mContext);
                StatisticsData.pingbackB[1676]++;
                if(mCellInfoDialog ==null){
                    mCellInfoDialog = new DictInfoDialog(mContext);
                }
                DictPreviewItem dictPreviewItem = mDictData.get(position);
                if(dictPreviewItem ==null){
                    return;
                }
                DictInfoDialog.DictShowInfo dictShowInfo = new DictInfoDialog.DictShowInfo();
                dictShowInfo.name =dictPreviewItem.title;
                dictShowInfo.category = dictPreviewItem.kind;
                // The entry count goes into count, matching the "count" line of the dialog text.
                dictShowInfo.count = dictPreviewItem.itemNum;//which means item num
                dictShowInfo.size = dictPreviewItem.size;
                String example = dictPreviewItem.brief;
                if(example !=null){
                    example = example.replaceAll("\r","");
                    dictShowInfo.example = example;
                }
                dictShowInfo.position = position;

                mCellInfoDialog.setButtonRightText(R.string.cu_iknew, new DictInfoDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(DictInfoDialog.DictShowInfo dictShowInfo) {
                        mCellInfoDialog.dismiss();
                    }
                });

                mCellInfoDialog.hideButtonLeft(true);
                // Both the right button and the dialog's own close behaviour end the dialog, so no
                // result comes back to the adapter.
                mCellInfoDialog.setIsClosedOnBlack(true);
                mCellInfoDialog.showDictInfo(position,dictShowInfo);
            }
        });
        return convertView;
    }
    private String getItemDialogDisplay(DictPreviewItem dictPreviewItem){
        /**
         * 拼接面板上显示的词库信息文本
         */
        String title1=mContext.getString(R.string.title_cell_category);
        String title2=dictPreviewItem.kind;
        String title3=mContext.getString(R.string.title_cell_length);
        String title4=dictPreviewItem.size;
        String title5=mContext.getString(R.string.title_cell_size);
        String title6=dictPreviewItem.itemNum;
        String title7=dictPreviewItem.brief.replaceAll("\r","");
        return title1+title2+"\n"+title3+title4+"\n"+title5+title6+"\n"+mContext.getString(R.string.title_cell_example)+title7;
    }
    /**
     * Stores the caller's list as is; later changes to it show up on the next bind.
     */
    public void setSource(List<DictPreviewItem> dictPreviewItems){
        mDictData = dictPreviewItems;
    }
    /**
     * 删除词库
     * @param item
     */
    private void deleteCell(DictPreviewItem item){
        if(item==null){
            return;
        }
        StatisticsData.getInstance(mContext);
        // The deletion counter is bumped before the listener runs, and also when no listener is
        // set.
        StatisticsData.pingbackB[1677]++;
        if(mListener !=null){
            mListener.deleteItem(item);
        }
    }
    public void  recycle(){
        // The dialog may be null here if no row was ever clicked.
        Environment.unbindPopupWindowAndRecyle(mCellInfoDialog);
        if(mCellInfoDialog !=null){
            if(mCellInfoDialog.isShowing()){
                mCellInfoDialog.dismiss();
            }
            mCellInfoDialog = null;
        }
        mContext = null;
        mInflater =null;
        mDictData = null;
    }
    public void setDeleteListener(DeleteItemListener listener){
        mListener = listener;
    }
    public final class DataWrapper{
        TextView tvTitle;
        TextView tvDelete;
        TextView tvSummery;
        TextView tvItemnum;

        private DataWrapper() {
        }
    }
}
