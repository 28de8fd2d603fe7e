/*
 * Fetches a category's recommendation list over Volley, draws it as a tile layout, and turns each
 * tile into a launcher for an external app. The success listener draws the tiles and then calls
 * inistListener, which binds click handlers to the stored recommendations. A click first sends a
 * statistics request through tongji, then startOpenOrDownload either launches the installed
 * package or downloads the APK on a background thread and hands the file to the system installer
 * on the UI thread. mQueue, mSGFragmentURL_data_recommends and the inherited imglst are shared
 * across these steps, and the root view is cached so the request runs only on first creation.
 */
package com.rentaRio.cibn_otttv.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.base.BaseHomeFragment2;
import com.rentaRio.cibn_otttv.businessbean.RelayoutBean;
import com.rentaRio.cibn_otttv.model.DisplayBean;
import com.rentaRio.cibn_otttv.model.RecommonBean;
import com.rentaRio.cibn_otttv.network.GsonRequest;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.SGFragmentTongjiURL;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.SGFragmentURL;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.SGFragmentURL_data_recommends;
import com.rentaRio.cibn_otttv.utils.Constant;
import com.rentaRio.cibn_otttv.utils.LayoutUtils;
import com.rentaRio.cibn_otttv.utils.Logger;
import com.rentaRio.cibn_otttv.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class CooperationBusinessFragment1 extends BaseHomeFragment2 {
    /**
     * Holds the category id from the constructor until getisfurl rewrites it into the full query
     * string.
     */
    private String fragmentID;
    /**
     * Root view kept across onCreateView calls, so later calls reuse it instead of inflating and
     * requesting again.
     */
    private View mContainer;
    private RelativeLayout rlayout ;
    private List<DisplayBean> displaylist ;
    private  List<RecommonBean> recommonlist;
    /**
     * Shared by the category request and the statistics requests; tongji creates it if it does not
     * exist yet.
     */
    public RequestQueue mQueue;
    private final String TAG = "CooperationBusinessFragment1";
    protected Context context = getActivity();
    private String channel = null;
    public CooperationBusinessFragment1() {
    }
    public CooperationBusinessFragment1(String id,String tempChannel) {
        super();
        fragmentID=id;
        this.channel = tempChannel;

    }
    
    /**
     * Recommendations from the last successful response; click handlers look up download and
     * package data here by index.
     */
    private  SGFragmentURL_data_recommends mSGFragmentURL_data_recommends;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        //特别注意：当第二次初始化此界面的时候，会在界面加载时初始化此界面，所以必须对此界面进行非空的判断
        if(mContainer == null){
            MobclickAgent.openActivityDurationTrack(false);
            mContainer = inflater.inflate(R.layout.fragment_cooperationbusiness1, container, false);
            getisfurl();
        } else {
            ((ViewGroup)mContainer.getParent()).removeView(mContainer);
        }
        return mContainer;
    }
    
    private void getisfurl() {
    	// For example, id 12 becomes "parentCatgId=12&pageNumber=1&pageSize=500", which is
    	// appended to Constant.FragmentURL to ask for one page of up to 500 entries.
    	fragmentID = "parentCatgId="+fragmentID+"&pageNumber=1&pageSize=500";
        mQueue=Volley.newRequestQueue(getActivity(),new HurlStack());
        GsonRequest<SGFragmentURL> mSGFragmentURL = new GsonRequest<SGFragmentURL>(Request.Method.GET, Constant.FragmentURL+fragmentID, SGFragmentURL.class, createMyReqSuccessListener(), createMyReqErrorListener()) {
        	};
        	mQueue.add(mSGFragmentURL);
        }
       private Response.Listener<SGFragmentURL> createMyReqSuccessListener() {
       	return new Response.Listener<SGFragmentURL>() {
       		@Override
       		public void onResponse(SGFragmentURL response) {
       			try {
       				if (response != null) {
       					// Only code "000" counts as success; a null response or any other code
       					// leaves the screen unchanged.
       					if ("000".equals(response.getCode())) {
                               if(response.getData().getRecommends().getRecommendList().size()==0||response.getData().getRecommends().getRecommendList()==null){
                              }else{
                                   framelayout = (FrameLayout)getView().findViewById(R.id.framelayout);	
         	                      RelativeLayout rlayout = (RelativeLayout)getView().findViewById(R.id.rlayout);
         	                      RelayoutBean relayoubean = new RelayoutBean(getActivity());
         	                     displaylist = new ArrayList<DisplayBean>();
                                       // RelayoutBean converts the response into the display list
                                       // that LayoutUtils draws.
                                       displaylist=relayoubean.getRelayoutArrays5(response);	
         	                      	// Clears any earlier tiles so a redraw does not stack on top
         	                      	// of old ones.
         	                      	rlayout.removeAllViews();
         	                      LayoutUtils layout = new LayoutUtils(getActivity());
         	                      rlayout = layout.DrawLayout2(displaylist, rlayout);
         	                      // Tiles are taken from the drawn layout, and later lookups by
         	                      // index assume they come in the same order as the recommendation
         	                      // list.
         	                      imglst = layout.getImageList(rlayout);
         	                      initLinstener();
         	                      // only the section on screen takes focus; the pager also loads its neighbours
         	                      if (getUserVisibleHint()) imglst.get(0).requestFocus();
                                   mSGFragmentURL_data_recommends=response.getData().getRecommends();
                                  // Must run after the field above is set, because inistListener
                                  // reads it and returns without binding anything while it is
                                  // null.
                                  inistListener();
                              }
       					}
       				}
       			} catch (Exception e) {

       			}
       		}
       	};
       }
       private void inistListener() {
                  if(mSGFragmentURL_data_recommends!=null){
                      // Binds one handler per recommendation, so imglst needs at least as many
                      // tiles as there are entries.
                      for(int i=0;i<mSGFragmentURL_data_recommends.getRecommendList().size();i++){
                          imglst.get(i).setOnClickListener(new View.OnClickListener(){

							@Override
							public void onClick(View v) {
								// The tile's tag is a list of strings whose second element is
								// parsed as the recommendation index; a tag of ["x","3"] selects
								// entry 3.
								int thisindex=Integer.valueOf(((List<String>)v.getTag()).get(1));
								System.out.println("当前"+thisindex+"url是"+mSGFragmentURL_data_recommends.getRecommendList().get(thisindex).getDownURL()+"包"+mSGFragmentURL_data_recommends.getRecommendList().get(thisindex).getActionURL());
								System.out.println("id"+mSGFragmentURL_data_recommends.getRecommendList().get(thisindex).getId());
								// The statistics hit is sent before the open-or-download attempt,
								// whatever its outcome.
								tongji(mSGFragmentURL_data_recommends.getRecommendList().get(thisindex).getId());
								try {
									// The download URL supplies the APK, and the action URL is
									// used as the package name to check and launch.
									startOpenOrDownload(mSGFragmentURL_data_recommends.getRecommendList().get(thisindex).getDownURL(), mSGFragmentURL_data_recommends.getRecommendList().get(thisindex).getActionURL());
								} catch (Exception e) {
								}
							}
                          });	
                      }
                  }else{
                     return;
                  }
    	      }
       private void tongji(String tongjiid) {
           if (mQueue == null) {
               mQueue=Volley.newRequestQueue(getActivity(),new HurlStack());
           }
           // Builds the request URL from Constant.RECOMMENDURL, the entry id and the global
           // Constant.CHANNEL_CODE rather than the channel field, and sends it with the same error
           // listener as the category request.
           GsonRequest<SGFragmentTongjiURL> mSGFragmentTongjiURL = new GsonRequest<SGFragmentTongjiURL>(Request.Method.GET, Constant.RECOMMENDURL+tongjiid+"&channel="+Constant.CHANNEL_CODE, SGFragmentTongjiURL.class, createMyReqSuccessListener1(), createMyReqErrorListener()) {
           	};
           	mQueue.add(mSGFragmentTongjiURL);
           }

           private Response.Listener<SGFragmentTongjiURL> createMyReqSuccessListener1() {
           	return new Response.Listener<SGFragmentTongjiURL>() {
           		@Override
           		public void onResponse(SGFragmentTongjiURL response) {
           			try {
           				if (response != null) {
           					// A successful statistics response is only logged; nothing on screen
           					// changes.
           					if ("000".equals(response.getCode())) {
           						System.out.println("应用统计");
           					}
           				}
           			} catch (Exception e) {

           			}
           		}
           	};
           }
           private void startOpenOrDownload(String apkurl,String packName) {
               // 判断是否装了应用
               boolean isInstall = isAvilible(getActivity(), packName);
               if (!isInstall) {
                   System.out.println("未安装");
                   startDownloadApk(apkurl);
               } else {
            	   // The package is known to be installed, so its launch intent is started
            	   // directly.
            	   Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packName);
            	   startActivity(intent);
               }
           }
          
           /**
            * Collects every installed package name, then checks for an exact match; a null or
            * unknown name yields false.
            */
           private boolean isAvilible(Context context, String packageName) {
               // 获取packagemanager
               final PackageManager packageManager = context.getPackageManager();
               // 获取所有已安装程序的包信息
               List<PackageInfo> pinfo = packageManager
                       .getInstalledPackages(0);
               // 用于存储所有已安装程序的包名
               List<String> pName = new ArrayList<String>();
               // 从pinfo中将包名字逐一取出，压入pName list中
               if (pinfo != null) {
                   for (int i = 0; i < pinfo.size(); i++) {
                       String pn = pinfo.get(i).packageName;
                       pName.add(pn);
                   }
               }
               // 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
               return pName.contains(packageName);
           }
          private void startDownloadApk(final String url) {
          System.out.println(url);
                // The toast appears at once on the calling thread, while the network work runs on
                // a separate thread.
                Utils.showToast(getActivity(), R.string.app_downlond, R.drawable.toast_smile);
  		    	new Thread(new Runnable() {
   					@Override
   					public void run() {
   						File file = new File(Constant.PUBLIC_DIR);
   						// The file name is everything after the last slash; "a/b/app.apk" gives
   						// "app.apk".
   						String apkName=url.substring(url.lastIndexOf("/")+1);
   						System.out.println("apk名字"+apkName);
   						Log.d("apkdownload", "文件路径"+apkName);
   						// Creates the target directory before the output stream opens a file
   						// inside it.
   						if(!file.exists()) {
   							file.mkdirs();
   						}
   						try {
   							//新建一个GET请求
   							HttpGet hGet = new HttpGet(url.replaceAll(" ", "%20"));
   							HttpResponse hResponse = new DefaultHttpClient().execute(hGet);
   							// Only a 200 status writes a file; any other status ends the thread
   							// silently, with no install step.
   							if(hResponse.getStatusLine().getStatusCode() == 200) {
   								//从返回的数据中获取apk文件的内容
   								InputStream is = hResponse.getEntity().getContent();
   								// The path is a plain concatenation, so Constant.PUBLIC_DIR needs
   								// a trailing separator.
   								FileOutputStream fos = new FileOutputStream(""+Constant.PUBLIC_DIR+apkName);
   								// Copies in 8 KB chunks, writing exactly the number of bytes each
   								// read returned.
   								byte[] buffer = new byte[8*1024];
   								int count = 0;
   								//开始读取
   								while((count = is.read(buffer)) != -1) {
   									//写入到文件中
   	                      		fos.write(buffer, 0, count);
   	                      		System.out.println(count);
   								}  
   								//关闭文件输出流
   									fos.close();
   								//关闭输入流
   									is.close();
   									System.out.println("下完了");
   									// installApk shows toasts, which only the main thread can
   									final String apkPath = ""+Constant.PUBLIC_DIR+apkName;
   									getActivity().runOnUiThread(new Runnable() {
   										@Override
   										public void run() {
   											installApk(apkPath);
   										}
   									});
   							}
   						} catch (Exception e) {
   							// Network or file errors are only printed, and no install is
   							// attempted.
   							e.printStackTrace();
   						}
   					}
   				}).start();
          }

          private void installApk(String fileName) {

        	  Utils.showToast(getActivity(), R.string.app_downlond_ok, R.drawable.toast_smile);
        	  // The installer is opened only when the Utils helper accepts the downloaded file;
        	  // otherwise an error toast is shown.
        	  if (Utils.getUninatllApkInfo(getActivity(), fileName)) {
        		  File file = new File(fileName);
        		  Intent intent = new Intent();
        		  // NEW_TASK lets the installer start as its own task.
        		  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		  intent.setAction(android.content.Intent.ACTION_VIEW);
        		  // The APK MIME type routes the file to the system package installer.
        		  String type = "application/vnd.android.package-archive";
        		  intent.setDataAndType(Uri.fromFile(file), type);
        		  startActivity(intent);          
        	  } else {
        		  Utils.showToast(getActivity(), R.string.app_downlond_no_ok, R.drawable.toast_err);
        	  }
          }

       
       private Response.ErrorListener createMyReqErrorListener() {
       	return new Response.ErrorListener() {
       		@Override
       		public void onErrorResponse(VolleyError error) {
       			// Only timeouts and authentication failures are logged; other Volley errors are
       			// dropped without a trace.
       			if (error instanceof TimeoutError)
       				Logger.e(TAG, "请求超时");
       			else if (error instanceof AuthFailureError)
               	Logger.e(TAG, "AuthFailureError="+error.toString());
       		}
       	};
       }

    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onEnter(boolean isroot) {
		
	}
	@Override
	public void onResume() {
		super.onResume();
		 // Paired with onPageEnd in onPause so the analytics agent times this page.
		 MobclickAgent.onPageStart(TAG);
         MobclickAgent.onResume(getActivity());
	}
	@Override
     public void onPause() {
         super.onPause();
         MobclickAgent.onPageEnd(TAG);
         MobclickAgent.onPause(getActivity());
     }
}
