/*
 * Lists messages and tracks which ones the user has opened. The opened ids are stored in
 * SharedPreferences as a Base64 string of a Java-serialized List<String>. prepareData first loads
 * the saved ids into idListOld and the adapter. It then fetches the messages for page 1 and marks
 * each one whose id was saved as read. Clicking an unread item marks it, adds its id, saves the
 * whole list and refreshes the adapter before opening MsgInfoUI with the message id. idListOld and
 * listMsgBean are shared between these callbacks.
 */
package com.elsanix.zhonghang.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.zhonghang.R;
import com.elsanix.zhonghang.adapter.MsgAdapter;
import com.elsanix.zhonghang.beans.MsgBean;
import com.elsanix.zhonghang.ui.BaseUI;
import com.elsanix.zhonghang.utils.NetworkUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
@ContentView(R.layout.msg)
public class MsgUI extends BaseUI {
	@ViewInject(R.id.xlv_msg)
	private XListView xlv_msg;
	private MsgAdapter<MsgBean> msgAdapter;
	private List<MsgBean> listMsgBean;
	/**
	 * Ids of opened messages; null when nothing could be restored, and created on the first click
	 * that needs it.
	 */
	public List<String> idListOld;
	private List<String> idListNew;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("消息");
		msgAdapter = new MsgAdapter<>();
	}

	@Override
	protected void prepareData() {
		// Both the preferences file name and the key are "msgid"; putList writes with the same
		// pair, so reads and writes must keep them equal.
		idListOld = getList(this, "msgid", "msgid");
		if(idListOld!=null)msgAdapter.setIdList(idListOld);
		xlv_msg.setAdapter(msgAdapter);
		xlv_msg.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onLoad(int page) {
				// Only page 1 sends a request, so the list holds a single fetched page.
				if (page == 1) {
					Utils.getUtils().showProgressDialog(getActivity());
					NetworkUtils.getNetworkUtils().message(new HttpBack<MsgBean>() {

						@Override
						public void onSuccess(List<MsgBean> list) {
							listMsgBean = list;
							if (idListOld != null) {
								// Compares every message id with every saved id, and a match sets
								// the read flag. Messages with no saved id keep the flag the bean
								// arrived with.
								for (int i = 0; i < listMsgBean.size(); i++) {
									for (int j = 0; j < idListOld.size(); j++) {
										Log.d("log", "" + idListOld.get(j));
										if (listMsgBean.get(i).getMessageId().equals(idListOld.get(j))) {
											listMsgBean.get(i).setRead(true);
										}
									}
								}
							}
							msgAdapter.setList(listMsgBean);
						}
					});
				}
			}
		});

		xlv_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (idListOld == null) {
					idListOld = new ArrayList<String>();
				}
				// Only an unread item is added, so an id that is already marked read is not added
				// again and the preferences are not rewritten.
				if (listMsgBean.get(position - 1).isRead() == false) {
					listMsgBean.get(position - 1).setRead(true);
					idListOld.add(listMsgBean.get(position - 1).getMessageId());
					// The full id list is serialized and committed each time, replacing the
					// previously stored value.
					putList(MsgUI.this, "msgid", "msgid", idListOld);
					msgAdapter.setIdList(idListOld);
					msgAdapter.notifyDataSetChanged();
				}
				Intent intent = new Intent(getActivity(), MsgInfoUI.class);
				intent.putExtra("id", msgAdapter.getItem(id).getMessageId());
				startActivity(intent);
			}
		});
	}

	/**
	 * 取出id集合
	 * 
	 * @param list
	 * @return
	 */
	public List<String> getIdList(List<MsgBean> list) {
		// Returns null for a null input; otherwise returns the message ids in list order.
		List<String> idList = null;
		if (list == null) {
			idList = null;
		} else {
			idList = new ArrayList<>();
			for (int i = 0; i < list.size(); i++) {
				idList.add(list.get(i).getMessageId());
			}
		}

		return idList;

	}

	// 保存idList
	public void putList(Context context, String str, String key, List<String> list) {
		// Writes to the private preferences file named str, under key. If serialization throws
		// IOException, the trace is printed and nothing is written.
		SharedPreferences mySharedPreferences = context.getSharedPreferences(str, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = mySharedPreferences.edit();
		try {
			String liststr = ListToString(list);
			Log.d("log", liststr);
			edit.putString(key, liststr);
			edit.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// 取出
	public List<String> getList(Context context, String string, String key) {
		List<String> list = null;
		SharedPreferences preferences = context.getSharedPreferences(string, Context.MODE_PRIVATE);
		// When nothing has been stored, the default empty string decodes to no bytes. The
		// ObjectInputStream header read then fails with an IOException, which is caught, and null
		// is returned; callers treat null as no opened messages.
		String liststr = preferences.getString(key, "");
		if (liststr != null) {
			try {
				list = (List<String>) StringToList(liststr);
			} catch (StreamCorruptedException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			}
		}
		return list;
	}

	// list转为String
	public static String ListToString(List list) throws IOException {
		if (list == null) {
			return null;
		} else {
			// 实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			// 然后将得到的字符数据装载到ObjectOutputStream
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			// writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
			objectOutputStream.writeObject(list);
			// 最后，用Base64.encode将字节文件转换成Base64编码保存在String中
			String listString = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
			// 关闭objectOutputStream
			objectOutputStream.close();
			byteArrayOutputStream.close();
			return listString;
		}
	}

	// String转为list
	public static List StringToList(String str) throws StreamCorruptedException, IOException, ClassNotFoundException {

		// Reverses ListToString by Base64-decoding and then deserializing. The cast to
		// List<String> is unchecked, and stream or class-lookup failures propagate to the caller.
		byte[] mobileBytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mobileBytes);
		ObjectInputStream objectInputStream;

		objectInputStream = new ObjectInputStream(byteArrayInputStream);
		// 返回反序列化结果
		List<String> list = (List<String>) objectInputStream.readObject();
		objectInputStream.close();
		byteArrayInputStream.close();
		return list;
	}
}
