/*
 * Declares the callbacks for comment actions: report, view all, praise of a comment or of a nested
 * child at indexes i and j, and publishing a reply, each carrying a position and comment id.
 */
package com.pribero.tiyushe.activity.comment;

import com.pribero.tiyushe.model.CommentEntity;

public interface CommentAdapterListener {

    void commentReport(int parentposition,String commentId,String content);
    void commentLookAll(int position,CommentEntity entity);
    void commentPraise(int position,String commentId);
    void commentPraiseChild(int i,int j,String commentId);
    void commentPublish(int parentposition,String content,String commentId);

}
