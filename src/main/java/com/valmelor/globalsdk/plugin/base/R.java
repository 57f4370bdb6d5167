package com.valmelor.globalsdk.plugin.base;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

		public static final int barColor = 0x7f010000;
		public static final int barSpinCycleTime = 0x7f010001;
		public static final int barWidth = 0x7f010002;
		public static final int circleRadius = 0x7f010003;
		public static final int fillRadius = 0x7f010004;
		public static final int linearProgress = 0x7f010005;
		public static final int progressIndeterminate = 0x7f010006;
		public static final int rimColor = 0x7f010007;
		public static final int rimWidth = 0x7f010008;
		public static final int spinSpeed = 0x7f010009;
	}

	public static final class drawable {
        private drawable() {}

        public static final int abc_action_button = 0x7f020000;
		public static final int account_notify_background = 0x7f020001;
		public static final int base_loading_button = 0x7f020002;
	}

	public static final class id {
        private id() {}

        public static final int exit_cancel = 0x7f030000;
		public static final int exit_game = 0x7f030001;
		public static final int notify_message = 0x7f030002;
		public static final int positive = 0x7f030003;
	}

	public static final class layout {
        private layout() {}

        public static final int activity_account_notify = 0x7f040000;
		public static final int activity_exit_game_handle = 0x7f040001;
	}

	public static final class string {
        private string() {}

        public static final int account_abnormal = 0x7f050000;
		public static final int account_exit_game = 0x7f050001;
		public static final int account_got = 0x7f050002;
		public static final int account_login_invalid = 0x7f050003;
		public static final int account_other_device_logged = 0x7f050004;
		public static final int account_password_changed = 0x7f050005;
		public static final int account_relogin = 0x7f050006;
		public static final int account_same_game_logged = 0x7f050007;
		public static final int connection_failed = 0x7f050008;
		public static final int connection_server_error = 0x7f050009;
		public static final int connection_timeout = 0x7f05000a;
		public static final int exit_game = 0x7f05000b;
		public static final int play_moment = 0x7f05000c;
		public static final int title_account_abnormal = 0x7f05000d;
		public static final int title_confirm_exit_game = 0x7f05000e;
	}

	public static final class style {
        private style() {}

        public static final int Button = 0x7f060000;
		public static final int Button_Action = 0x7f060001;
	}

	public static final class styleable {
        private styleable() {}

        public static final int[] ProgressWheel = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009 };

		public static final int ProgressWheel_barColor = 0;
		public static final int ProgressWheel_barSpinCycleTime = 1;
		public static final int ProgressWheel_barWidth = 2;
		public static final int ProgressWheel_circleRadius = 3;
		public static final int ProgressWheel_fillRadius = 4;
		public static final int ProgressWheel_linearProgress = 5;
		public static final int ProgressWheel_progressIndeterminate = 6;
		public static final int ProgressWheel_rimColor = 7;
		public static final int ProgressWheel_rimWidth = 8;
		public static final int ProgressWheel_spinSpeed = 9;
	}
}
