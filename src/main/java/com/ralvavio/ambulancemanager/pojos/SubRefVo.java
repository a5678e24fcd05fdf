package com.ralvavio.ambulancemanager.pojos;

/**
 * Placeholder element of MainRefVo's list; nothing reads its contents.
 */
public class SubRefVo {
}
