/*
 * Game role data, held in plain fields with getters and setters. submitGameRoleInfo sends every
 * field to role_url. PayRouter sends only roleID, roleName and serverID with an order. Unset ints
 * and longs go out as 0, and unset strings are left out of the JSON entirely.
 */
package com.oblelio.fusionsdk.entity;

/**
 * The game's role, sent with an order and in role reports.
 */
public class GameRoleInfo {
	private int dataType; // 上报类型

	private String roleID;

	private String roleName;

	/**
	 * Sent as role_level in role reports.
	 */
	private int roleLevel;

	/**
	 * An int, so a server ID must be numeric; it is sent as server_id in both role reports and
	 * orders.
	 */
	private int serverID;

	private String serverName;

	private int vipLevel;

	private String familyName;

	private long createRoleTime; // 秒

	private long levelupTime; // 秒

	/**
	 * A string rather than a number, so it is sent as the game formats it.
	 */
	private String coinNum;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getFamilyName() {
		return familyName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public long getCreateRoleTime() {
		return createRoleTime;
	}

	public void setCreateRoleTime(long createRoleTime) {
		this.createRoleTime = createRoleTime;
	}

	public long getLevelupTime() {
		return levelupTime;
	}

	public void setLevelupTime(long levelupTime) {
		this.levelupTime = levelupTime;
	}

	public String getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(String coinNum) {
		this.coinNum = coinNum;
	}
}
