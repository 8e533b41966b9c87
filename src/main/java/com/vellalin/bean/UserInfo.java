/*
 * Serializable holder of a game role's id, name, level and server; of its fields only the server
 * id can be read back.
 */
package com.vellalin.bean;

import java.io.Serializable;

/**
 * The game role that mgSendGameInfo reports.
 */
public class UserInfo implements Serializable {

	/**
	 * Fixed serial version, so serialized forms stay compatible while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	private String game_user_roleid;
	private String game_user_role_name;
	private String game_user_lv;
	private String game_user_server_id;
	private String game_user_server_name;

	public void setGame_user_roleid(String game_user_roleid) {
		this.game_user_roleid = game_user_roleid;
	}

	public void setGame_user_role_name(String game_user_role_name) {
		this.game_user_role_name = game_user_role_name;
	}

	public void setGame_user_lv(String game_user_lv) {
		this.game_user_lv = game_user_lv;
	}

	/**
	 * The only getter; the other fields can be set but not read back here.
	 */
	public String getGame_user_server_id() {
		return game_user_server_id;
	}

	public void setGame_user_server_id(String game_user_server_id) {
		this.game_user_server_id = game_user_server_id;
	}

	public void setGame_user_server_name(String game_user_server_name) {
		this.game_user_server_name = game_user_server_name;
	}
}
