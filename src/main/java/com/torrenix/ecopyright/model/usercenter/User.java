/*
 * Represents the signed-in user, both as the Gson mapping of the server's user payload and as an
 * observable model for data binding. A single process-wide instance is kept in s_user. save writes
 * this object as JSON under the "_user" preference and makes it the cached instance. getUser
 * rebuilds the instance from that preference on first use. logout wipes the preferences and drops
 * the cache, so the next getUser call parses them again. Helper methods derive display text and
 * flags from the raw fields.
 */
package com.torrenix.ecopyright.model.usercenter;

import timber.log.Timber;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.torrenix.ecopyright.BR;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.utils.PageUtils;
import com.torrenix.ecopyright.utils.PrefUtils;

import java.util.List;

public class User extends BaseObservable {
	/**
	 * Cache returned to every caller of getUser; save replaces it and logout resets it to null.
	 */
	private static User s_user = null;

	@SerializedName("uid")
	private String uid;// 用户id

	private Integer age;

	private String email; // 邮箱

	private String mobile;// 手机号码

	private String password; // 用户密码

	@SerializedName("job")
	private String job;// 工作

	@SerializedName("nickname")
	private String nickname; // 昵称

	@SerializedName("face")
	private String face;// 头像

	@SerializedName("sex")
	private int sex;// 性别

	@SerializedName("realname")
	private String realname;// 真实姓名

	@SerializedName("birthday")
	private String birthday;// 生日

	@SerializedName("address")
	private String address;// 地址


	@SerializedName("hobby")
	private String hobby;// 爱好

	@SerializedName("hobby_list")
	private List<String> hobby_list;

	@SerializedName("job_list")
	private List<JobList> job_list;

	/**
	 * User has an implicit no-argument constructor that Gson uses, so this -1 remains when
	 * is_verify is absent from the JSON.
	 */
	@SerializedName("is_verify")
	private int isVerify = -1;

	@SerializedName("user_type")
	private int user_type;

	@SerializedName("username")
	private String username;

	@SerializedName("score")
	private float score; // 积分

	@SerializedName("is_sys")
	private String isSys;

	@SerializedName("total")
	private float total;// 余额

	@SerializedName("new_bind")
	private List<BindInfo> new_bind;// 账号绑定信息

	/**
	 * isBindWx, isBindQQ and isBindSina iterate this array directly, so it must be non-null before
	 * any of them is called.
	 */
	@SerializedName("bind")
	private int[] bind;

	@SerializedName("is_bind")
	private int is_bind;

	@SerializedName("invite")
	private String invite;

	@SerializedName("msg_num")
	private int msg_num;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	/**
	 * Gson writes every non-static, non-transient field, this password among them, into one JSON
	 * string. Putting this instance in s_user makes later getUser calls return this same object.
	 */
	public void save() {
		PrefUtils.saveStringPreference("_user", new Gson().toJson(this));
		User.s_user = this;
	}

	// Cached user, loaded from preferences on first access
	public static User getUser() {
		if (s_user == null) {
			// When no entry is stored, "{}" parses to a User with every field at its initial
			// value, for example isVerify -1 and age null.
			String info = PrefUtils.getStringPreference("_user", "{}");
			User user = new Gson().fromJson(info, User.class);
			Timber.d("info -> %s", user.toString());
			s_user = user == null ? new User() : user;
		}
		return s_user;
	}


	/**
	 * Clears every stored preference, not only the "_user" entry, and the cached user.
	 */
	public void logout() {
		PrefUtils.clear();
		// Dropping the cache makes the next getUser call read preferences again instead of
		// returning this instance.
		s_user = null;
	}

	@Bindable
	public String getEmail() {
		return email;
	}

	@Bindable
	public String getMobile() {
		return mobile;
	}


	@Bindable
	public String getPassword() {
		return password;
	}

	@Bindable
	public int getAge() {
		// Returns 0 instead of unboxing a null age.
		return age == null ? 0 : age;
	}

	/**
	 * Only the email, mobile, password and age setters notify observers; the other setters change
	 * values without refreshing bound views.
	 */
	public void setEmail(String email) {
		this.email = email;
		notifyPropertyChanged(BR.email);
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
		notifyPropertyChanged(BR.mobile);
	}

	public void setPassword(String password) {
		this.password = password;
		notifyPropertyChanged(BR.password);
	}


	public void setAge(int age) {
		this.age = age;
		notifyPropertyChanged(BR.age);
	}

	public int getMsg_num() {
		return msg_num;
	}

	public void setMsg_num(int msg_num) {
		this.msg_num = msg_num;
	}


	public List<BindInfo> getNew_bind() {
		return new_bind;
	}

	public void setNew_bind(List<BindInfo> new_bind) {
		this.new_bind = new_bind;
	}

	public String getInvite() {
		return invite;
	}

	public void setInvite(String invite) {
		this.invite = invite;
	}

	public int[] getBind() {
		return bind;
	}

	public void setBind(int[] bind) {
		this.bind = bind;
	}

	public int getIs_bind() {
		return is_bind;
	}

	public void setIs_bind(int is_bind) {
		this.is_bind = is_bind;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getIsVerify() {
		return isVerify;
	}

	public void setIsVerify(int isVerify) {
		this.isVerify = isVerify;
	}

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getIsSys() {
		return isSys;
	}

	public void setIsSys(String isSys) {
		this.isSys = isSys;
	}

	public float getTotal() {
		return total;
	}

	public void setTotal(float total) {
		this.total = total;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getFormatSex() {
		// Any value other than 1, including 0 from a missing field, gives the female string.
		return sex == 1 ? PageUtils.getString(R.string.male) : PageUtils.getString(R.string.female);
	}

	public String getDisplayName(){
		// TextUtils.isEmpty covers both null and "", so nickname "" with username "abc" gives
		// "abc".
		return TextUtils.isEmpty(nickname)? username:nickname;
	}

	public boolean isAssoc(){
		// Only user_type 3 returns true; any other value, including the default 0, returns false.
		return user_type == 3;
	}

	public List<JobList> getJob_list() {
		return job_list;
	}

	public void setJob_list(List<JobList> job_list) {
		this.job_list = job_list;
	}

	public List<String> getHobby_list() {
		return hobby_list;
	}

	public void setHobby_list(List<String> hobby_list) {
		this.hobby_list = hobby_list;
	}

	/**
	 * Scans bind for code 1, while isBindQQ looks for 2 and isBindSina for 3; duplicate codes make
	 * no difference.
	 */
	public boolean isBindWx(){
		for (int type : bind) {
			if(type == 1){
				return true;
			}
		}
		return false;
	}
	public boolean isBindSina(){
		for (int type : bind) {
			if(type == 3){
				return true;
			}
		}
		return false;
	}
	public boolean isBindQQ(){
		for (int type : bind) {
			if(type == 2){
				return true;
			}
		}
		return false;
	}
}
