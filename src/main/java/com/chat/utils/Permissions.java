package com.chat.utils;

/**
 * Permission request result
 */
enum Permissions
{
	/**
	 * the required permission has been granted
	 */
	GRANTED,
	/**
	 * the required permission has been denied or revoked
	 */
	DENIED,
	/**
	 * no such permission required
	 */
	NOT_FOUND
}
