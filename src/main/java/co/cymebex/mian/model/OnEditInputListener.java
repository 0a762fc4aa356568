/*
 * Callback interface that carries one String of content through onInputContent.
 */
package co.cymebex.mian.model;

          /**
           * 描述:编辑点击提交调用此方法
           */
          public  interface OnEditInputListener {
             void onInputContent(String content);
          }
