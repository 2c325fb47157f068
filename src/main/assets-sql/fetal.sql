-- fetal.db: the app's local tables, empty; built into assets/fetal.db by build/resources.sh.
CREATE TABLE prenatal_user (
	user_id INTEGER,
	user_account INTEGER,
	user_avator TEXT,
	baby_nickname TEXT,
	baby_avator TEXT,
	pregn_day TEXT,
	pregn_times INTEGER,
	pregn_numbers INTEGER,
	rank TEXT,
	login_state INTEGER,
	city TEXT
);
CREATE TABLE prenatal_music (
	song_id INTEGER,
	week INTEGER,
	title TEXT,
	download_url TEXT,
	cover_url TEXT,
	artist TEXT,
	album TEXT,
	brief TEXT
);
CREATE TABLE prenatal_rank (
	rank_id INTEGER PRIMARY KEY AUTOINCREMENT,
	song_id INTEGER,
	rank INTEGER,
	series INTEGER,
	title TEXT,
	download_url TEXT,
	cover_url TEXT,
	artist TEXT,
	album TEXT,
	brief TEXT
);
CREATE TABLE prenatal_rec_app (
	id INTEGER,
	type INTEGER,
	target TEXT,
	app_name TEXT,
	app_desc TEXT,
	img_url TEXT,
	app_url TEXT,
	seq INTEGER,
	update_time INTEGER
);
CREATE TABLE prenatal_favorites (
	id INTEGER,
	song_id INTEGER,
	user_id INTEGER,
	title TEXT,
	download_url TEXT,
	cover_url TEXT,
	artist TEXT,
	album TEXT,
	brief TEXT,
	favorites_state INTEGER
);
CREATE TABLE prenatal_downlist (
	song_id INTEGER,
	title TEXT,
	download_url TEXT,
	cover_url TEXT,
	artist TEXT,
	album TEXT,
	brief TEXT,
	local_url TEXT,
	down_state INTEGER,
	current_state INTEGER,
	total_length INTEGER
);
CREATE TABLE filedownlog (
	id INTEGER PRIMARY KEY AUTOINCREMENT,
	downpath TEXT,
	threadid INTEGER,
	downlength INTEGER
);
