/*
 * Holds the constants shared by the billing bridge: string codes passed to the billing SDK,
 * integer result ids reported to native code, and toast texts shown after a purchase.
 */
package com.talnera.tankt;

public interface TankCMConstant {
	/**
	 * 使用短信进行评价
	 */
	boolean SEND_REP_FALSE = false;

	/**
	 * 使用游戏内置页面进行评价
	 */
	boolean SEND_REP_TRUE = true;

	/**
	 * 使用短信发送计费点
	 */
	boolean USE_SMS = true;

	/**
	 * 发送计费点对应的key
	 */
	String PAY_STR_STAGE = "001";
	/**
	 * 道具计费点
	 */
	String PAY_STR_ITEM = "002";
	/**
	 * 永久复活
	 */

	String PAY_STR_UNLOCK_LIFE = "003";
	/**
	 * 永久升级
	 */
	String PAY_STR_UNLOCK_LV = "004";
	/**
	 * 原地复活
	 */
	String PAY_STR_RELIFE = "005";

	/**
	 * TankTCM passes each of these ids to nativePaySuccess to report an outcome. They run from 1
	 * to 11 without repeats, so the native side can tell every outcome apart, including failures
	 * and the exit dialog result.
	 */
	int PAY_INDEX_STAGE = 1;
	/**
	 * 炸弹道具
	 */
	int PAY_INDEX_ITEM_BOMB = 2;
	/**
	 * 停时道具
	 */
	int PAY_INDEX_ITEM_TIME = 3;
	/**
	 * 升级到固定级别
	 */
	int PAY_INDEX_ITEM_SHELL = 4;
	/**
	 * 永久复活
	 */
	int PAY_INDEX_UNLOCK_LIVE = 5;
	/**
	 * 永久升级
	 */
	int PAY_INDEX_UNLOCK_LV = 6;
	/**
	 * 原地复活
	 */
	int PAY_INDEX_RELIFE = 7;
	/**
	 * 支付失败/取消
	 */
	int PAY_INDEX_FAIL = 8;
	/**
	 * 退出游戏
	 */
	int ON_EXIT_GAME = 9;
	/**
	 * 停留在当前界面
	 */
	int PAY_INDEX_NONE = 10;
	/**
	 * 关卡计费点失败
	 */
	int PAY_STAGE_FAIL = 11;
	/**
	 * 支付信息
	 */
	String PAY_TIP_STAGE = "您已成功激活游戏，祝您游戏愉快!";
	String PAY_TIP_ITEM = "您已成功购买道具!";
	String PAY_TIP_UNLIVE = "购买成功!";
	String PAY_TIP_UNLV = "永久开启满级坦克";
	String PAY_TIP_RELIFE = "原地复活";
	/**
	 * Shown by TankTCM.onUnenble, which then reports PAY_INDEX_NONE.
	 */
	String PAY_TIP_UNAVA = "激活游戏后才能购买此计费点";
}
