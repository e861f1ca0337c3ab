/*
 * Turns a JSON animation config into Android animations. The constructor loads the config text
 * once. It reads the app's assets when the package is the app's own; otherwise it reads a
 * per-package cache directory, downloading and unzipping the config there when absent. Public
 * getters reparse that text, pick one entry of the AnimationSets/Animation array by index or by
 * name, and build an AnimationSet from its ViewAnimation object or an AnimationDrawable from its
 * DrawableAnimation object. Frame images come from assets or from the same cache directory,
 * downloaded on demand.
 */
package common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BaseInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.renlevik.plugin.love.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONResourceReader
{
	private static final String TAG = "JSONResourceReader";
	/******************************************************************************************
	 * 
	 *                       Basic Tree Structure
	 * 
	 ******************************************************************************************/
	private static final String ROOT = "AnimationSets";
	private static final String ANIMATIONS = "Animation";
	private static final String NAME = "name";
	
	/**
	 * Order matters: each name's index is the type code addAnimation switches on (0 Translate to 3
	 * Alpha) and also the order in which children join the set.
	 */
	private static final String[] ANIM_TYPE = {
		"Translate", "Scale", "Rotate", "Alpha"
		};
	private static final String VIEW_ANIM = "ViewAnimation";
	private static final String DURATIONS = "Duration";
	private static final String DURATION_ARRAY = "dur";
	private static final String INTERPOLATOR_TYPE = "Interpolator";
	private static final String INTERPOLATOR_ARG = "InterpolatorArg";
	
	/**
	 * Same key text as DURATION_ARRAY, but on view animation entries it holds one whole-number
	 * duration for that animation.
	 */
	private static final String VIEW_DURATION = "dur";
	// Drawable Animation is special 
	private static final String DRAWABLE_ANIM = "DrawableAnimation";
	/**
	 * Prefix of frame file names; frame j, counted from 1, is this prefix followed by j, with
	 * nothing appended.
	 */
	private static final String DFILES = "file";
	private static final String NUMBER = "number";
	private static final String REPEAT = "repeat";
	/**
	 * Delay given to the very first frame of a drawable animation in place of its own duration.
	 */
	private static final String DRAWABLE_OFFSET = "startOffset";

	/******************************************************************************************
	 * 
	 *                       Interpolators Common Seed 
	 * 
	 ******************************************************************************************/
	// Interpolators Seed
	private static final String ACC = "accelerate";
	private static final String DEC = "decelerate";
	private static final String LINEAR = "linear";
	private static final String MIXED = "acc_dec";
	private static final String CYCLE = "cycle";
		
	/******************************************************************************************
	 * 
	 *                       Animation Common Seed 
	 * 
	 ******************************************************************************************/
	private static final String ALPHA_FROM = "startAlpha";
	private static final String ALPHA_TO = "toAlpha";

	/******************************************************************************************
	 * 
	 *                       Translate Seed 
	 * 
	 ******************************************************************************************/
	
	private static final String MOVE_FROM_X = "fromX";
	private static final String MOVE_FROM_Y = "fromY";
	private static final String MOVE_TO_X = "toX";
	private static final String MOVE_TO_Y = "toY";
	
	/**
	 * Read from every view animation entry, whatever its type, as its start offset.
	 */
	private static final String VIEW_OFFSET = "startOffset";

	/******************************************************************************************
	 * 
	 *                       Overall Member Block
	 * 
	 ******************************************************************************************/
	private final Context ctx;
	private final Resources res;
	/**
	 * Whole config text, kept from construction and reparsed on every lookup; when it is empty,
	 * every lookup returns null.
	 */
	private String jsonString;
	/**
	 * Decides where frames come from: the app's own package means assets, any other means the
	 * cache directory named by its last segment.
	 */
	private final String mPkgName;
		
	/******************************************************************************************
	 * 
	 *                       Constructors
	 * 
	 ******************************************************************************************/
	public JSONResourceReader(Context context, String pkgName){
		// get Context&Resource
		ctx = context;
		mPkgName = pkgName;
		res = ctx.getResources();
		// json string
		jsonString = getJSONString(context, pkgName);
		android.util.Log.i("result", jsonString);
	}

	/**
	 * Lines are joined without their breaks, which JSON tolerates since breaks only separate
	 * tokens.
	 */
	private String getJSONStringFromAssets() throws IOException{
		InputStream is = ctx.getAssets ().open ("config.json");
		BufferedReader bufferedReader = new BufferedReader (new InputStreamReader (is));
		StringBuilder result = new StringBuilder ();
		String line = null;
		while ((line = bufferedReader.readLine()) != null) {
			result.append (line);
		}
		bufferedReader.close();
		is.close ();
		return result.toString ();
	}
	/**
	 * The app's own package reads assets/config.json. Other packages try the cached config first
	 * and download only when it is missing or empty. For example, "com.a.b" looks for
	 * Config.PATH_CACHE + "b/config.json".
	 */
	private String getJSONString(Context context, String pkgName){
		String ret = "";
		try {
			if (context.getPackageName ().equals (pkgName)) {
				ret = getJSONStringFromAssets ();
			} else {
				String ptn = _getPkgTailName (pkgName);
				ret = getJSONStringFromStorage (ptn);
				if (ret == null || ret.length () == 0) {
					ret = getJSONStringFromServer (ptn);
				}
			}
		} catch (IOException e) {
			// Only the assets read can throw here, since the storage and server loaders handle
			// their own errors; a missing asset therefore falls back to cache and server.
			String ptn = _getPkgTailName (pkgName);
			ret = getJSONStringFromStorage (ptn);
			if (ret == null || ret.length () == 0) {
				ret = getJSONStringFromServer (ptn);
			}
		}
		return ret;
	}
    /**
     * Downloads config.zip into the package's cache directory, extracts its first entry as
     * config.json, and returns it through getJSONStringFromStorage, so the result is what later
     * cached reads will see. Any failure, an unknown host included, leaves the result empty, and
     * the connection is disconnected in every case.
     */
    private String getJSONStringFromServer(String pkgTail){
    	HttpURLConnection con = null;

    	long total;
    	String ret = "";
    	String urlstr = "http://storage.example/animations/" + pkgTail + "/config.zip";
    	try {

    		// Created first so the zip and the extracted config have a directory to land in.
    		File f = new File(Config.PATH_CACHE + pkgTail + "/");
    		if(!f.exists() || !f.isDirectory()){
    			f.mkdirs ();
    		}
    		URL url = new URL(urlstr);

    		con = (HttpURLConnection) url.openConnection();

            // 设置连接超时为15秒  
            con.setConnectTimeout(15000); 
            // Counts downloaded bytes for the log line only.
            total=0;
    		byte data[] = new byte[4096];
    		int count;
    		// The zip is rewritten on every call, replacing any earlier download.
    		try (InputStream istream = con.getInputStream();
    				OutputStream output = new FileOutputStream(Config.PATH_CACHE + pkgTail + "/config.zip")) {
    			while((count = istream.read(data)) != -1){
    				total += count;
    				output.write(data, 0, count);
    			}
    		}
    		android.util.Log.i(TAG, "total:"+total);
    		byte[] zipBuffer = new byte[512];
    		try (ZipFile zf=new ZipFile(Config.PATH_CACHE + pkgTail + "/config.zip")) {
    			// only the first entry is extracted, as config.json
    			for (Enumeration<?> enumeration = zf.entries(); enumeration.hasMoreElements();) {
    				ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
    				// The entry's own name is ignored; its content is always written to
    				// config.json.
    				File loadFile = new File(Config.PATH_CACHE + pkgTail + "/config.json");
    				if (!loadFile.getParentFile().exists()){
    					loadFile.getParentFile().mkdirs();
    				}
    				int length;
    				try (OutputStream outputStream = new FileOutputStream(loadFile);
    						InputStream inputStream = zf.getInputStream(zipEntry)) {
    					while((length=inputStream.read(zipBuffer))>0)
    						outputStream.write(zipBuffer, 0, length);
    				}
    				break;
    			}
    		}
    		// Reading back from disk means an extraction that produced nothing still yields an
    		// empty string.
    		ret = getJSONStringFromStorage(pkgTail);
    	} catch (UnknownHostException e) {

    	} catch (Exception e) {
    		android.util.Log.e(TAG, "ERROR in send", e);
    	} finally {
    		if(con != null){
    			con.disconnect();
    		}
    	}
    	return ret;
    }

	 /**
	 * 获取指定包名的动画配置
	 * @param animPkgTail 动画包名或包名尾部
	 * @return
	 */
	private static String getJSONStringFromStorage(String animPkgTail){
     	// A missing file or a read error gives an empty string, never null, which getJSONString
     	// treats as not cached.
     	String result = "";
     	String path = Config.PATH_CACHE + animPkgTail + "/config.json";
         final File file = new File(path);
         if(file.exists()){
             try {
                 BufferedReader bufferedReader = new BufferedReader(
                         new InputStreamReader(new FileInputStream( file )));
                 StringBuilder jsonString = new StringBuilder();
                 String line = null;
                 while ((line = bufferedReader.readLine()) != null) {
                     jsonString.append(line);
                 }
                 bufferedReader.close();
                 result = jsonString.toString();
             } catch (FileNotFoundException e) {
             } catch (IOException e) {
             }   
         }
         return result;
     }

	/******************************************************************************************
	 * 
	 *                       External call functions
	 * 
	 ******************************************************************************************/
	public AnimationSet getViewAnimationSet(int i){
		// Returns null when the index is past the end, the config can't be parsed, or the entry
		// lacks a ViewAnimation object; a JSON error partway through discards the partly built
		// set. A non-numeric value raises NumberFormatException, which this catch does not cover.
		AnimationSet AnimSet = null;
		// get one animation description block
		JSONObject animBlock = this.getAnimationByIndex(i);
		if (animBlock == null) {
			return null;
		}
		try {
			// parse one animation description block
			AnimSet = this.getAnimationSet(
					animBlock.getJSONObject(VIEW_ANIM));
		} catch (JSONException e) {
			android.util.Log.i("errors", e.getMessage());
			e.printStackTrace();
		}
		return AnimSet;
	}
	public AnimationSet getViewAnimationSet(String name){
		// Same as the index form, but the entry is the first whose name matches exactly.
		AnimationSet AnimSet = null;
		Log.i("judge","judge name:"+name);
		// get one animation description block
		JSONObject animBlock = this.getAnimationByName(name);
		if (animBlock == null) {
			return null;
		}
		try {
			// parse one animation description block
			AnimSet = this.getAnimationSet(
				    animBlock.getJSONObject(VIEW_ANIM));
		} catch (JSONException e) {
			android.util.Log.i("errors", e.getMessage());
			e.printStackTrace();
		}
		return AnimSet;
	}
	/**
	 * A frame-loading failure still yields a drawable, possibly with no frames. Null comes only
	 * from a missing entry, a missing DrawableAnimation object, or malformed JSON.
	 */
	public AnimationDrawable getDrawableAnimation(int i){

		AnimationDrawable ad = null;
		// get one animation description block
		JSONObject animBlock = this.getAnimationByIndex(i);
		if (animBlock == null) {
			return null;
		}
		try {
			// parse one animation description block
			ad = this.getAnimationDrawable(
					animBlock.getJSONObject(DRAWABLE_ANIM));
		} catch (JSONException e) {
			android.util.Log.i("errors", e.getMessage());
			e.printStackTrace();
		}
		return ad;	
	}
	public AnimationDrawable getDrawableAnimation(String name){
		AnimationDrawable ad = null;
		// get one animation description block
		JSONObject animBlock = this.getAnimationByName(name);
		if (animBlock == null) {
			return null;
		}
		try {
			// parse one animation description block
			ad = this.getAnimationDrawable(
					animBlock.getJSONObject(DRAWABLE_ANIM));
		} catch (JSONException e) {
			android.util.Log.i("errors", e.getMessage());
			e.printStackTrace();
		}
		return ad;	
	}
	
	
	/******************************************************************************************
	 * 
	 *                       Animation Builder Block
	 * 
	 ******************************************************************************************/
		private AnimationSet getAnimationSet(JSONObject jo) throws JSONException{
		 // 创建一个AnimationSet对象，参数为Boolean型，true表示使用Animation的interpolator，false则是使用自己的 
        AnimationSet animSet = new AnimationSet(false);
        // A null object yields an empty set rather than null.
        if(jo != null) {
        	JSONArray ja = null;
        	// Types are visited in ANIM_TYPE order, so children are added translate, scale,
        	// rotate, alpha regardless of their order in the JSON.
        	for(int i=0;i<ANIM_TYPE.length;i++)
        	{
        		if(jo.has(ANIM_TYPE[i])){
        			ja = jo.optJSONArray(ANIM_TYPE[i]);
        			// Each type may be a single object or an array of them; for example, "Alpha":
        			// [{...},{...}] adds two alpha animations.
        			if(ja == null){
        				Log.i("judge","judge obj:"+ANIM_TYPE[i]);
        				JSONObject joo = jo.getJSONObject(ANIM_TYPE[i]);
        				addAnimation(i, joo, animSet);
        			} else {
        				Log.i("judge","judge array:"+ANIM_TYPE[i]);
        				for(int j=0;j<ja.length();j++){
        					addAnimation(i,ja.getJSONObject(j),animSet);	
        				}
        			}
            	}
        	}
        }
      return animSet;
	}
	/**
	 * type must be an ANIM_TYPE index; any other value adds nothing to the set.
	 */
	private void addAnimation(int type, JSONObject jo, AnimationSet AnimSet)
	throws NumberFormatException, JSONException{
		Animation anim = null;
		switch (type) {
		case 0: // Translate
			anim = getTranslateAnim(jo);
			break;
		case 1: // Scale
			anim = getScaleAnim(jo);
			break;
		case 2: // Rotate
			anim = getRotateAnim(jo);
			break;
		case 3: // Alpha
			anim = getAlphaAnim(jo);
			break;
		default:
			return;
		}
		// Every entry must carry startOffset and dur, whatever its type; a missing key throws
		// JSONException and aborts the whole set.
		setViewAnimatCommonArgs(jo,anim);
		AnimSet.addAnimation(anim);
	}
	/**
	 * An unknown or absent type returns null, so the animation keeps its default interpolator.
	 * cycle needs InterpolatorArg as a number string; for example, "2" gives a CycleInterpolator
	 * that cycles twice.
	 */
	private Interpolator getInterpolator(String type, String arg){
		BaseInterpolator bi = null;
		
		if(type != null){
			if(type.equals(ACC)){
				bi = new AccelerateInterpolator();				
			}else if(type.equals(DEC)){
				bi = new DecelerateInterpolator();				
			}else if(type.equals(LINEAR)){
				bi = new LinearInterpolator();				
			}else if (type.equals(MIXED)){
				bi = new AccelerateDecelerateInterpolator();
			} else if(type.equals(CYCLE)){
				float i = Float.valueOf(arg);
				bi = new CycleInterpolator(i);
			} else {
				android.util.Log.i("interpolator","interpolator:"+type);
			}
		}
		return bi;
	}
	private void setViewAnimatCommonArgs(JSONObject jo, Animation anim) throws NumberFormatException, JSONException
	{
		// Both values go through Integer.valueOf, so they must be whole numbers; the offset delays
		// the start and dur sets the length.
		anim.setStartOffset(Integer.valueOf(jo.getString(VIEW_OFFSET)));
		anim.setDuration(Integer.valueOf(jo.getString(VIEW_DURATION)));
		Interpolator interpolator = getInterpolator( jo.has(INTERPOLATOR_TYPE) ? jo.getString( INTERPOLATOR_TYPE ) : null,
				jo.has(INTERPOLATOR_ARG) ? jo.getString( INTERPOLATOR_ARG ) : null );
		if( interpolator != null ) {
			anim.setInterpolator( interpolator );
		}
	}
	
	/**
	 * All four values are fractions of the view's own size, so fromX 0 and toX 1 slide the view
	 * right by exactly its width.
	 */
	private TranslateAnimation getTranslateAnim(JSONObject jo) throws NumberFormatException, JSONException{
	    float fromx = Float.valueOf(jo.getString(MOVE_FROM_X));	
	    float fromy = Float.valueOf(jo.getString(MOVE_FROM_Y));	
	    float tox = Float.valueOf(jo.getString(MOVE_TO_X));	
		float toy = Float.valueOf(jo.getString(MOVE_TO_Y));	
		// 如果提供的值都是直接值 需要使用Animation.ABSOLUTE
		// 如果提供的值都是相对于自身的值，需要使用Animation.RELATIVE_TO_SELF
		// 如果提供的值都是相对于其父容器的值，需要使用Animation.RELATIVE_TO_PARENT
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromx, Animation.RELATIVE_TO_SELF, tox, Animation.RELATIVE_TO_SELF, fromy, Animation.RELATIVE_TO_SELF, toy);
		return anim;
	}
	
	// Scale animation
	private static final String SCALE_FROM_X = "fromX";
	private static final String SCALE_FROM_Y = "fromY";
	private static final String SCALE_TO_X = "toX";
	private static final String SCALE_TO_Y = "toY";	
	private static final String SCALE_CENTER_X = "centerX";	
	private static final String SCALE_CENTER_Y = "centerY";	
	/**
	 * scale 动画
	 * @throws JSONException 
	 * @throws NumberFormatException 
	 */
	private ScaleAnimation getScaleAnim(JSONObject jo) throws NumberFormatException, JSONException{
		float fromx = Float.valueOf(jo.getString(SCALE_FROM_X));	
		float fromy = Float.valueOf(jo.getString(SCALE_FROM_Y));	
	    float tox = Float.valueOf(jo.getString(SCALE_TO_X));	
		float toy = Float.valueOf(jo.getString(SCALE_TO_Y));	
		float centerx = Float.valueOf(jo.getString(SCALE_CENTER_X));	
		float centery = Float.valueOf(jo.getString(SCALE_CENTER_Y));	
		// from and to are scale factors, so 1 to 2 doubles the size. The pivots are fractions of
		// the view's size, so centerX 0.5 and centerY 0.5 scale about the center.
		ScaleAnimation anim = new ScaleAnimation(fromx, tox, fromy, toy,
				Animation.RELATIVE_TO_SELF, centerx, // 设置X轴伸缩参照点为View本身
				Animation.RELATIVE_TO_SELF, centery);// 设置Y轴伸缩参照点为View本身
		return anim;
	}
	
	// Rotate animation
	private static final String ROTATE_FROM = "fromDegree";
	private static final String ROTATE_TO = "toDegree";
	private static final String ROTATE_CENTER_X = "centerX";
	private static final String ROTATE_CENTER_Y = "centerY";
	/**
	 * 获取 Rotate 动画
	 * @throws JSONException 
	 * @throws NumberFormatException 
	 */
	private RotateAnimation getRotateAnim(JSONObject jo) throws NumberFormatException, JSONException{
		float fromDegree = Float.valueOf(jo.getString(ROTATE_FROM));	
		float toDegree = Float.valueOf(jo.getString(ROTATE_TO));	
		// The pivot defaults to 0, the view's top-left corner, when centerX or centerY is absent;
		// 0.5 for both rotates about the center.
		float centerx = 0;
		if(jo.has(ROTATE_CENTER_X))
			centerx = Float.valueOf(jo.getString(ROTATE_CENTER_X));	
		float centery = 0;
		if(jo.has(ROTATE_CENTER_Y))
			centery = Float.valueOf(jo.getString(ROTATE_CENTER_Y));	
		RotateAnimation anim = new RotateAnimation(fromDegree,toDegree,Animation.RELATIVE_TO_SELF, centerx, Animation.RELATIVE_TO_SELF, centery);
		return anim;
	}
	
	/**
	 * 获取 Alpha 动画
	 * @throws JSONException 
	 * @throws NumberFormatException 
	 */
	private AlphaAnimation getAlphaAnim(JSONObject jo) throws NumberFormatException, JSONException{
		// Both values are opacities from 0, transparent, to 1, opaque.
		float startAlpha = Float.valueOf(jo.getString(ALPHA_FROM));
		float toAlpha= Float.valueOf(jo.getString(ALPHA_TO));
		AlphaAnimation anim = new AlphaAnimation (startAlpha, toAlpha);
		return anim;
	}
	
	/**
	 * Builds a frame animation from frames named file_pre + 1 through file_pre + number. Each
	 * frame is decoded once, on the first repeat pass, and then reused, so the drawable holds
	 * number × repeat frames. The very first frame lasts startOffset and every other lasts dur[j].
	 * For example, number 3, repeat 2, startOffset 500 and dur [100,100,200] give frames
	 * 1,2,3,1,2,3 lasting 500,100,200,100,100,200. A repeat of 0 gives an empty drawable.
	 */
	private AnimationDrawable getAnimationDrawable(JSONObject jo) throws JSONException{
		AnimationDrawable ad = new AnimationDrawable();
		if(jo != null) {
			String file_pre = jo.getString(DFILES);
			int frames = Integer.valueOf(jo.getString(NUMBER));
			int repeat = Integer.valueOf(jo.getString(REPEAT));
			// The Duration.dur array needs at least number entries, or getString throws
			// JSONException.
			int[] dur = new int[frames];
			for (int i=0; i<frames; i++){
				dur[i] = Integer.valueOf( jo.getJSONObject(DURATIONS).getJSONArray(DURATION_ARRAY).getString(i));
			}
			int offset = Integer.valueOf(jo.getString(DRAWABLE_OFFSET));
	      
			Drawable ids[] = new Drawable[frames];
	        // The app's own package reads frames from assets/anim; any other package reads them
	        // from its cache directory and first downloads the missing ones.
	        if(mPkgName.equals (ctx.getPackageName ())) {
	        	AssetManager ast = ctx.getAssets ();
	        	for (int i = 0; i < repeat; ++i)
	        	{
	        		for(int j = 0;j < frames; j++)
	        		{
	        			try
	        			{
	        				android.util.Log.i("files","frames:anim/"+file_pre+(j+1));
	        				
	        				if(i == 0){
		        				InputStream is = ast.open ("anim/" + file_pre + (j+1));
		        				
		        				Bitmap bp = BitmapFactory.decodeStream (is);
		        				is.close ();
		        				Drawable dd = new BitmapDrawable(res, bp);
		        				ids[j] = dd;
	        				}
	        				//add the frame to the animation
	        				if(i == 0 && j == 0){
	        					ad.addFrame(ids[j], offset);
	        				} else {
	        					ad.addFrame(ids[j], dur[j]);
	        				}
	        				android.util.Log.i("files","frames:"+file_pre+(j+1));
	        			}catch(IOException e)
	        			{
	        				android.util.Log.i("errors","in get frames"+e.getMessage());
	        				e.printStackTrace();
	        				// An unreadable asset frame stops loading and returns the frames added
	        				// so far.
	        				return ad;
	        			}
	        		}
	        	}
	        } else {
	        	android.util.Log.i(TAG, "will download frames");
	        	File f = null;
		        try{
		        	byte data[] = new byte[4096];
		        	// try to download all
		    		String pkgTailName = _getPkgTailName (mPkgName);
        			// Frame files already on disk are reused as they are; only missing ones are
        			// fetched.
        			for(int j = 0;j < frames; j++) {
		        		f = null;
		        		f = _getFrameFile(pkgTailName, file_pre + (j+1));
		        	    android.util.Log.i(TAG, "Will got frame "+j+" path:" + f.getAbsolutePath ());
		        	    if(f.exists())
		        	    	continue;
		        	    android.util.Log.i(TAG, "Will got frame download "+j);
		        	    // The file is created before the fetch; if the fetch fails, the catch
		        	    // below deletes it so the exists check fetches it again on the next call.
		        	    f.createNewFile ();
			    		String urlstr = "http://storage.example/animations/" + pkgTailName + "/anim/"+file_pre+(j+1);
			    		URL url = new URL(urlstr);
			    		HttpURLConnection con = (HttpURLConnection) url.openConnection();
			            // 设置连接超时为15秒  
			            con.setConnectTimeout(15000); 
			            int count;
			    		try (InputStream istream = con.getInputStream();
			    				OutputStream output = new FileOutputStream(f)) {
			    			while((count = istream.read(data)) != -1){
			    				output.write(data, 0, count);
			    			}
			    		} finally {
			    			con.disconnect ();
			    		}
        			}
        			Log.i (TAG, "Download all ok!!");
		    		// iterate
		            for (int i = 0; i < repeat; ++i)
		            {
		                for(int j = 0;j < frames; j++)
		                {
		                	// bitmap
		                	if(i == 0) {
		                		InputStream is = new FileInputStream(
		                				_getFrameFile(pkgTailName, file_pre + (j+1)));
		                		Bitmap bp = BitmapFactory.decodeStream (is);
		                		is.close ();
		                		Drawable dd = new BitmapDrawable (res, bp);
		                		ids[j] = dd;	        					
		                	}
		                	//add the frame to the animation
		                	if(i == 0 && j == 0){
		                		ad.addFrame(ids[j], offset);
		                	} else {
		                		ad.addFrame(ids[j], dur[j]);
		                	}
		                    android.util.Log.i("files","frames:"+file_pre+(j+1));
		                }
		            }
		       }catch(IOException e) {
		    			android.util.Log.i("errors","in get frames"+e.getMessage());
		    			if(f != null && f.exists ())
		    				f.delete ();
		    			e.printStackTrace();	
	    			
		            }
	        }
		}
		return ad;
	}
	
	/**
	 * Resolves a frame name inside the package's cache directory. It throws IOException when the
	 * canonical path falls outside that directory, as with a name containing "../", and the
	 * caller's catch treats this like any other frame failure.
	 */
	private static File _getFrameFile(String pkgTailName, String name) throws IOException {
		File base = new File(Config.PATH_CACHE + pkgTailName);
		File file = new File(base, name);
		String basePath = base.getCanonicalPath();
		if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
			throw new IOException("Invalid frame file name: " + name);
		}
		return file;
	}

	/**
	 * 获取包名的尾部
	 * @param pkgName
	 * @return
	 */
    public static String _getPkgTailName(String pkgName){
    	String ret = "";
    	int i = pkgName.lastIndexOf (".");
    	if(i > -1){
    		ret = pkgName.substring(i + 1);
    	} else {
    		android.util.Log.e (TAG, "ERROR invalid pkgName");
    	}
    	return ret;
    }
	
/******************************************************************************************
* 
*                       Tool Block
* 
******************************************************************************************/
	private JSONObject getAnimationByIndex(int i){
		JSONObject animation = null;
		try {
			JSONArray anims = new JSONObject(jsonString)
					.getJSONObject(ROOT).getJSONArray(ANIMATIONS);
			if(anims.length() >= i+1){
				animation = anims.getJSONObject(i);
			}
		} catch (JSONException e) {
			android.util.Log.i("errors", e.getMessage());
			e.printStackTrace();
		}
		return animation;
	}
	/**
	 * Scans entries in order and returns the first whose name equals name. An entry without a name
	 * key throws JSONException, which ends the scan with null even if a later entry would match.
	 */
	private JSONObject getAnimationByName(String name){
		try {
			JSONArray anims = new JSONObject(jsonString)
					.getJSONObject(ROOT).getJSONArray(ANIMATIONS);
			JSONObject animation = null;
			for(int i=0;i<anims.length();i++){
				animation = anims.getJSONObject(i);
				if( animation.getString(NAME).equals(name) ) {
					return animation;
				}
			}
		} catch (JSONException e) {
			android.util.Log.i("errors", e.getMessage());
			e.printStackTrace();
		}
		return null;
	}
}
