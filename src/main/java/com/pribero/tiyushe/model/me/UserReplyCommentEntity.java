package com.pribero.tiyushe.model.me;

import java.io.Serializable;

/**
 * A reply to one of the user's comments (no field is read by the code yet).
 */
public class UserReplyCommentEntity implements Serializable {
}
