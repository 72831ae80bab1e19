/* Stand-in for the box's libraries jni_qinplugin_ca, jni_qinplugin_scan, jni_qindata and jni_qinevent.
 * One table of values, read at load from the key=value file that QIN_CARD names, else stubs/card.properties. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct{char*k,*v;}P;
typedef struct{int f;const char*k;jobject cb;}S;
P*t;S*s;int n,m;char b[64];

P*at(const char*k){for(int i=0;i<n;i++)if(!strcmp(t[i].k,k))return t+i;return 0;}
char*get(const char*k){P*p=at(k);return p?p->v:0;}
char*ki(const char*k,int i){snprintf(b,64,"%s.%d",k,i);return b;}
int num(const char*k){char*v=get(k);return v?atoi(v):-1;}
int del(const char*k){P*p=at(k);if(!p)return -1;free(p->k);free(p->v);*p=t[--n];return 0;}
const char*u(JNIEnv*e,jstring x){return (*e)->GetStringUTFChars(e,x,0);}
jstring js(JNIEnv*e,const char*v){return v?(*e)->NewStringUTF(e,v):0;}

void put(JNIEnv*e,const char*k,const char*v){
	char*K=strdup(k);P*p=at(K);
	if(!p){if(n%64==0)t=realloc(t,(n+64)*sizeof*t);p=t+n++;p->k=strdup(K);}else free(p->v);
	p->v=strdup(v);
	for(int i=0;i<m;i++)if(!strcmp(s[i].k,K))(*e)->CallVoidMethod(e,s[i].cb,(*e)->GetMethodID(e,(*e)->GetObjectClass(e,s[i].cb),
		"function","(ILjava/lang/String;Ljava/lang/String;)V"),s[i].f,js(e,K),js(e,v));
	free(K);
}

void load(JNIEnv*e){
	char*f=getenv("QIN_CARD"),l[1024],*q;FILE*h=fopen(f?f:"stubs/card.properties","r");
	if(!h)return;
	while(fgets(l,sizeof l,h))if((q=strchr(l,'='))){*q++=0;q[strcspn(q,"\r\n")]=0;put(e,l,q);}
	fclose(h);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM*vm,void*r){JNIEnv*e;(*vm)->GetEnv(vm,(void**)&e,JNI_VERSION_1_6);load(e);return JNI_VERSION_1_6;}

#define F(C,T,N,...) JNIEXPORT T JNICALL Java_com_caldanor_qin_Qin##C##_##N(JNIEnv*e,jclass c,##__VA_ARGS__)
#define G(N) F(Ca,jstring,N){return js(e,get(#N));}
#define GI(C,N) F(C,jstring,N,jint i){return js(e,get(ki(#N,i)));}
#define I(N,X,...) F(Ca,jint,N,##__VA_ARGS__){return X;}
#define SET(N,K) I(N,(put(e,K,u(e,x)),0),jstring x)
#define FEED(N) I(N,get(ki("getFeedDataInfo",i))?0:-1,jint i)
#define GS(C,N,...) F(C,jstring,N,jstring x,##__VA_ARGS__){return js(e,get(u(e,x)));}
#define SD(N) V(Data,N,put(e,u(e,f),u(e,d)),jstring f,jstring d)
#define V(C,N,X,...) F(C,void,N,##__VA_ARGS__){X;}
G(caName)G(cardID)G(version)G(caSystemID)G(caPlayingInfo)G(provider)G(chipInfo)G(cardExpireDate)G(cardNationality)
G(cardCustomizedInfo)G(getPairedStatus)G(getWorkTime)G(getOperators)G(getEmailNumInfo)G(getEmails)G(getViewedIPPs)G(getInquireIPP)
GI(Ca,getWallets)GI(Ca,getEntitles)GI(Ca,getEmailContent)GI(Ca,getFeedDataInfo)GI(Ca,getDetitleInfo)GI(Ca,getAClistInfo)GI(Data,getSoundChannel)
SET(setPaired,"getPairedStatus")SET(setRating,"getRating")SET(setWorkTime,"getWorkTime")SET(changePin,"pin")SET(bookIPP,"getViewedIPPs")
I(cardStatus,num("cardStatus"))I(getRating,num("getRating"))FEED(readFeedDataInfo)FEED(writeFeedDataInfo)
I(cancelIPP,del("getViewedIPPs"),jstring x)I(deleteEmails,del("getEmails"))I(deleteEmail,del(ki("getEmailContent",i)),jint i)
I(delDetitles,del(ki("getDetitleInfo",i)),jint i)I(delDetitle,del(ki("getDetitleInfo",i)),jint i,jint p)
F(Ca,jint,checkPin,jstring x){char*p=get("pin");return p&&!strncmp(u(e,x),p,strlen(p))?0:-1;}
GS(Ca,getCAInfoRepertory)GS(Data,query,jstring d)GS(Data,getSystem)
V(Ca,lockEmail,put(e,"emailLocked","1"))V(Ca,unlockEmail,put(e,"emailLocked","0"))V(Ca,CARefresh,load(e))
SD(set)SD(setSystem)
V(Data,resume,put(e,"resume",u(e,x)),jstring x)V(Data,setSoundChannel,put(e,ki("getSoundChannel",i),u(e,x)),jint i,jstring x)
V(Data,setVolume,char x[16];sprintf(x,"%d",v);put(e,ki("getVolume",i),x),jint v,jint i)
F(Data,jint,getVolume,jint i){return num(ki("getVolume",i));}
F(Event,jint,registerEventDo,jint f,jobjectArray a,jobject cb){
	for(int i=0;i<(*e)->GetArrayLength(e,a);i++){s=realloc(s,++m*sizeof*s);s[m-1]=(S){f,u(e,(*e)->GetObjectArrayElement(e,a,i)),(*e)->NewGlobalRef(e,cb)};}
	return 0;
}
F(Event,jint,unregisterEvent,jint f,jobjectArray a,jobject cb){
	int r=-1;for(int i=m;i--;)if((*e)->IsSameObject(e,s[i].cb,cb)){(*e)->DeleteGlobalRef(e,s[i].cb);s[i]=s[--m];r=0;}
	return r;
}
